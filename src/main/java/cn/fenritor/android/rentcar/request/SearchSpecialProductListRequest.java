package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import java.io.Serializable;

public class SearchSpecialProductListRequest extends BaseRequest {
    public String cfdmc;
    public String mddmc;
    public String ycsjzw;
    private String cfcs;
    private Serializable cfjd;
    private Serializable cfwd;
    private String cfxxdz;
    private String ckid;
    private String cllx;
    private String clsx;
    private String ddxxdz;
    private String mdcs;
    private Serializable mdjd;
    private Serializable mdwd;
    private String ycsj;

    public boolean checkTime() {
        // GEN-STUB
        return false;
    }

    public String getCfcs() {
        return cfcs;
    }

    public Serializable getCfjd() {
        return cfjd;
    }

    public Serializable getCfwd() {
        return cfwd;
    }

    public String getCfxxdz() {
        return cfxxdz;
    }

    public String getCllx() {
        return cllx;
    }

    public String getClsx() {
        return clsx;
    }

    public String getDdxxdz() {
        return ddxxdz;
    }

    public Serializable getMdjd() {
        return mdjd;
    }

    public Serializable getMdwd() {
        return mdwd;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setCfjd(Serializable cfjd) {
        this.cfjd = cfjd;
    }

    public void setCfwd(Serializable cfwd) {
        this.cfwd = cfwd;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public void setMdjd(Serializable mdjd) {
        this.mdjd = mdjd;
    }

    public void setMdwd(Serializable mdwd) {
        this.mdwd = mdwd;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }
}
