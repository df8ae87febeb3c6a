/*
 * Holds query values: ddlx, rqlx, rqq and rqz are write-only, while cxr can be set and read back.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalGetReimburseListRequest extends BaseRequest {
    private String ddlx;
    /**
     * rqq and rqz are stored as given; nothing here checks their format or that one comes before
     * the other.
     */
    private String rqlx;
    private String rqq;
    private String rqz;
    /** 筛选：出行人姓名 */
    private String cxr;

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }

    public void setRqq(String rqq) {
        this.rqq = rqq;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    public String getCxr() {
        return cxr;
    }

    public void setCxr(String cxr) {
        this.cxr = cxr;
    }
}
