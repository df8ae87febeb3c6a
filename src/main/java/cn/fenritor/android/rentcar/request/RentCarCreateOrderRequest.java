/*
 * Parameter holder with twenty-two string fields, each with a setter and none with a getter. cfjd,
 * cfwd, mdjd and mdwd are strings here, while the same-named fields in
 * SearchSpecialProductListRequest are doubles, so a caller copying from that request must convert
 * them first.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RentCarCreateOrderRequest extends BaseRequest {
    private String cbzx;
    private String cbzxmc;
    private String cfcs;
    private String cfjd;
    private String cfwd;
    private String cfxxdz;
    private String cksj;
    private String ckxm;
    private String cllx;
    private String clsx;
    private String cpid;
    private String cxid;
    private String ddbz;
    private String ddxxdz;
    private String jslx;
    private String mdcs;
    private String mdjd;
    private String mdwd;
    private String spdh;
    private String xmdh;
    private String xmmc;
    /**
     * Unlike CreateSpecialOrderRequest, ycsj has no getter here, so the time set on this object
     * cannot be read back from it.
     */
    private String ycsj;

    /**
     * No setter validates or trims its argument: a null leaves the field null, and calling a
     * setter again overwrites the earlier value.
     */
    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setCfjd(String cfjd) {
        this.cfjd = cfjd;
    }

    public void setCfwd(String cfwd) {
        this.cfwd = cfwd;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setCxid(String cxid) {
        this.cxid = cxid;
    }

    public void setDdbz(String ddbz) {
        this.ddbz = ddbz;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public void setJslx(String jslx) {
        this.jslx = jslx;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public void setMdjd(String mdjd) {
        this.mdjd = mdjd;
    }

    public void setMdwd(String mdwd) {
        this.mdwd = mdwd;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    public void setXmdh(String xmdh) {
        this.xmdh = xmdh;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }
}
