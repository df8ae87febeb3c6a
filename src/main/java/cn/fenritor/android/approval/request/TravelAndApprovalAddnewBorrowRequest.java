/*
 * Carries a new borrow entry as seven String fields with plain setters and getters, none of which
 * validate, trim or convert their values.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalAddnewBorrowRequest extends BaseRequest {
    private String clsx;
    private String czlx;
    private String jkje;
    private String jkr;
    /**
     * jzid and sqdh are independent fields; nothing here checks that either one is set or that the
     * two agree.
     */
    private String jzid;
    private String jzsm;
    private String sqdh;

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    /**
     * jkje is stored as text, so any number format is passed through unchanged.
     */
    public void setJkje(String jkje) {
        this.jkje = jkje;
    }

    public void setJkr(String jkr) {
        this.jkr = jkr;
    }

    public void setJzid(String jzid) {
        this.jzid = jzid;
    }

    public void setJzsm(String jzsm) {
        this.jzsm = jzsm;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public String getClsx() {
        return clsx;
    }

    public String getCzlx() {
        return czlx;
    }

    public String getJkje() {
        return jkje;
    }

    public String getJkr() {
        return jkr;
    }

    public String getJzid() {
        return jzid;
    }

    public String getJzsm() {
        return jzsm;
    }

    public String getSqdh() {
        return sqdh;
    }
}
