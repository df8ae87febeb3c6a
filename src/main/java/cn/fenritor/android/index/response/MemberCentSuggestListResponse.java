/*
 * Adds to BaseResponse a list of MemberCentSuggestListinfos in tsjyjh and an int zts, both exposed
 * only through getters.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import java.util.List;

public class MemberCentSuggestListResponse extends BaseResponse {
    private List<MemberCentSuggestListinfos> tsjyjh;
    private int zts;

    public List<MemberCentSuggestListinfos> getTsjyjh() {
        return tsjyjh;
    }

    public int getZts() {
        return zts;
    }
}
