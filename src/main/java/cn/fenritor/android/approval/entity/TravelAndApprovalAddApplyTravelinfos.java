package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddApplyTravelinfos implements Serializable {
    private String czlx;
    private String fydx;
    private String fyys;
    private String sfjhfy;
    private String xcid;
    private String xcrq;
    private String xcrqz;

    public String getFydx() {
        return fydx;
    }

    public String getFyys() {
        return fyys;
    }

    public String getXcrq() {
        return xcrq;
    }

    public String getXcrqz() {
        return xcrqz;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setFydx(String fydx) {
        this.fydx = fydx;
    }

    public void setFyys(String fyys) {
        this.fyys = fyys;
    }

    public void setSfjhfy(String sfjhfy) {
        this.sfjhfy = sfjhfy;
    }

    public void setXcid(String xcid) {
        this.xcid = xcid;
    }

    public void setXcrq(String xcrq) {
        this.xcrq = xcrq;
    }

    public void setXcrqz(String xcrqz) {
        this.xcrqz = xcrqz;
    }
}
