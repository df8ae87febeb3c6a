package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalBaseDatainfos;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/**
 * Base data of travel approval (getBaseData): one group (lbjh) per requested category code, in the
 * order the codes were sent.
 */
public class TravelAndApprovalBaseResponse extends BaseResponse {
    private List<TravelAndApprovalBaseDatainfos> lbjh;

    /**
     * Returns the stored list as it is, or null when the reply had no lbjh.
     */
    public List<TravelAndApprovalBaseDatainfos> getLbjh() {
        return lbjh;
    }
}
