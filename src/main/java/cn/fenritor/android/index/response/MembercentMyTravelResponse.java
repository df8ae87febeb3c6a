/*
 * Response holding the rqjh list of MembercentMyTravelDateinfos and the int sjzts; both are
 * getter-only, so the list reads null and sjzts reads 0 until set.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import java.util.List;

public class MembercentMyTravelResponse extends BaseResponse {
    private List<MembercentMyTravelDateinfos> rqjh;
    private int sjzts;

    public List<MembercentMyTravelDateinfos> getRqjh() {
        return rqjh;
    }

    public int getSjzts() {
        return sjzts;
    }
}
