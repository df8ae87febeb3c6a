/*
 * Holds a supplementary cost sheet as seven String fields with plain get and set pairs and no
 * checks.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * A new supplementary cost sheet (collectionCost): consumption type, when the cost arose, amount,
 * provider and note; czlx "I" adds it.
 */
public class TravelAndApprovalAddSupplyRequest extends BaseRequest {
    private String czlx;
    /**
     * xflx and xflxmc are set separately, so nothing here keeps them in step.
     */
    private String xflx;
    private String xflxmc;
    /**
     * fyfssj and fyfsje are kept as strings; their format and numeric value are not checked in
     * this class.
     */
    private String fyfssj;
    private String fyfsje;
    private String fws;
    private String bz;

    public String getCzlx() {
        return czlx;
    }

    /**
     * No default is set for czlx; it stays null unless the caller sets it.
     */
    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public String getXflx() {
        return xflx;
    }

    public void setXflx(String xflx) {
        this.xflx = xflx;
    }

    public String getXflxmc() {
        return xflxmc;
    }

    public void setXflxmc(String xflxmc) {
        this.xflxmc = xflxmc;
    }

    public String getFyfssj() {
        return fyfssj;
    }

    public void setFyfssj(String fyfssj) {
        this.fyfssj = fyfssj;
    }

    public String getFyfsje() {
        return fyfsje;
    }

    public void setFyfsje(String fyfsje) {
        this.fyfsje = fyfsje;
    }

    public String getFws() {
        return fws;
    }

    public void setFws(String fws) {
        this.fws = fws;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
