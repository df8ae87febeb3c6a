package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class Hotel_BxInfo implements Serializable {
    private boolean bxName;
    private String bxfs;
    private String bxlx;
    private String cjr;
    private String cjrid;
    private String csrq;
    private String sjrdh;
    private String xb;
    private String zjhm;
    private String zjlx;

    public void setBxName(boolean bxName) {
        this.bxName = bxName;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public void setCjrid(String cjrid) {
        this.cjrid = cjrid;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }
}
