/*
 * Read-only holder of seven strings and two lists: bxbtjh of
 * TravelAndApprovalReimburseDeatilHeadinfos and bxmxjh of
 * TravelAndApprovalReimburseDetailBodyinfos. It has no setters and derives no values. Each getter
 * returns its field as stored, and the two list getters hand out the live list references.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

public class TravelAndApprovalReimbursementResponse extends BaseResponse {
    private String bmmc;
    private List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh;
    private List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh;
    private String cxrxm;
    private String djztmc;
    private String sfkss;
    private String sfkxg;
    private String sfkzz;
    private String spztmc;

    public String getBmmc() {
        return bmmc;
    }

    /**
     * Live list, null when absent, so callers should iterate only after a null check.
     */
    public List<TravelAndApprovalReimburseDeatilHeadinfos> getBxbtjh() {
        return bxbtjh;
    }

    public List<TravelAndApprovalReimburseDetailBodyinfos> getBxmxjh() {
        return bxmxjh;
    }

    public String getCxrxm() {
        return cxrxm;
    }

    public String getDjztmc() {
        return djztmc;
    }

    public String getSfkss() {
        return sfkss;
    }

    public String getSfkxg() {
        return sfkxg;
    }

    public String getSfkzz() {
        return sfkzz;
    }

    public String getSpztmc() {
        return spztmc;
    }
}
