/*
 * Carries a reimbursement for submission as two lists, bxbtjh of
 * TravelAndApprovalReimburseDeatilHeadinfos and bxmxjh of
 * TravelAndApprovalReimburseDetailBodyinfos, plus four Strings. The accessors are plain, with no
 * checks and no link kept between sqbxzje or zfy and the contents of the lists.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.request.BaseRequest;
import java.util.List;

public class TravelAndApprovalAddReimburseRequest extends BaseRequest {
    private List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh;
    private String bxdh;
    private List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh;
    private String czlx;
    private String sqbxzje;
    private String zfy;

    /**
     * Stores the list passed in, not a copy; the same holds for setBxmxjh.
     */
    public void setBxbtjh(List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh) {
        this.bxbtjh = bxbtjh;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public void setBxmxjh(List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh) {
        this.bxmxjh = bxmxjh;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setSqbxzje(String sqbxzje) {
        this.sqbxzje = sqbxzje;
    }

    public void setZfy(String zfy) {
        this.zfy = zfy;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<TravelAndApprovalReimburseDeatilHeadinfos> getBxbtjh() {
        return bxbtjh;
    }

    public String getBxdh() {
        return bxdh;
    }

    public List<TravelAndApprovalReimburseDetailBodyinfos> getBxmxjh() {
        return bxmxjh;
    }

    public String getCzlx() {
        return czlx;
    }

    public String getSqbxzje() {
        return sqbxzje;
    }

    public String getZfy() {
        return zfy;
    }
}
