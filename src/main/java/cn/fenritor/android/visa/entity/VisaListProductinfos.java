package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaListProductinfos implements Serializable {
    private String bhxm;
    private String gy_shbh;
    private String gymc;
    private String qxgz;
    private String qzid;
    private String qzmc;
    private String scj;
    private String tcfl;
    private String tcflmc;
    private String ygfwf;
    private String ysfwf;
    private String yxqz;

    public String getBhxm() {
        return bhxm;
    }

    public String getGy_shbh() {
        return gy_shbh;
    }

    public String getGymc() {
        return gymc;
    }

    public String getQxgz() {
        return qxgz;
    }

    public String getQzid() {
        return qzid;
    }

    public String getQzmc() {
        return qzmc;
    }

    public String getScj() {
        return scj;
    }

    public String getTcflmc() {
        return tcflmc;
    }

    public String getYgfwf() {
        return ygfwf;
    }

    public String getYsfwf() {
        return ysfwf;
    }

    public String getYxqz() {
        return yxqz;
    }

    public void setBhxm(String bhxm) {
        this.bhxm = bhxm;
    }

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public void setGymc(String gymc) {
        this.gymc = gymc;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }

    public void setQzmc(String qzmc) {
        this.qzmc = qzmc;
    }

    public void setScj(String scj) {
        this.scj = scj;
    }

    public void setTcfl(String tcfl) {
        this.tcfl = tcfl;
    }

    public void setTcflmc(String tcflmc) {
        this.tcflmc = tcflmc;
    }
}
