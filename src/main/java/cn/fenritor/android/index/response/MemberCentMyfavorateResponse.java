/*
 * Response with only a getter for the cpjh list of MemberCentMyfavorateinfos; nothing here assigns
 * it, so it reads null until set.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentMyfavorateinfos;
import java.util.List;

public class MemberCentMyfavorateResponse extends BaseResponse {
    private List<MemberCentMyfavorateinfos> cpjh;

    public List<MemberCentMyfavorateinfos> getCpjh() {
        return cpjh;
    }
}
