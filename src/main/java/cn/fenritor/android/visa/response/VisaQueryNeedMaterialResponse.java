/*
 * Holds one list, rqfljh of VisaInfoDetailProfessionalListInfo, with a getter but no setter; only
 * reflective field access fills it, otherwise the getter returns null.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import java.util.List;

public class VisaQueryNeedMaterialResponse extends BaseResponse {
    private List<VisaInfoDetailProfessionalListInfo> rqfljh;

    public List<VisaInfoDetailProfessionalListInfo> getRqfljh() {
        return rqfljh;
    }
}
