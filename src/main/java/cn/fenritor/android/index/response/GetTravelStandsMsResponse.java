/*
 * Response with only a getter for the clbzmsjh list of MembercentStandardinfos; nothing here
 * assigns it, so it reads null until set.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentStandardinfos;
import java.util.List;

public class GetTravelStandsMsResponse extends BaseResponse {
    private List<MembercentStandardinfos> clbzmsjh;

    public List<MembercentStandardinfos> getClbzmsjh() {
        return clbzmsjh;
    }
}
