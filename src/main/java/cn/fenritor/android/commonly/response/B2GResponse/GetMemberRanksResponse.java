/*
 * Response holding the zjjh list of Rank. The getter returns the stored list itself, not a copy,
 * and the value is null until it is set.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

public class GetMemberRanksResponse extends BaseResponse {
    private ArrayList<Rank> zjjh;

    public ArrayList<Rank> getZjjh() {
        return zjjh;
    }

    public void setZjjh(ArrayList<Rank> zjjh) {
        this.zjjh = zjjh;
    }
}
