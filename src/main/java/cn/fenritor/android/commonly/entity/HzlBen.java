package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class HzlBen implements Serializable {
    private String ckdh;
    private String ckmc;
    private String csbh;
    private String zdbh;
    private String zdcs;
    private String zdgdjd;
    private String zdgdwd;
    private String zdid;
    private String zdjd;
    private String zdmc;
    private String zdpy;
    private String zdwd;

    public boolean changeToSql() {
        // GEN-STUB
        return false;
    }

    public String getCkdh() {
        return ckdh;
    }

    public String getCkmc() {
        return ckmc;
    }

    public String getCsbh() {
        return csbh;
    }

    public String getFirstLetter(String p0) {
        // GEN-STUB
        return null;
    }

    public String getZdbh() {
        return zdbh;
    }

    public String getZdcs() {
        return zdcs;
    }

    public String getZdgdjd() {
        return zdgdjd;
    }

    public String getZdgdwd() {
        return zdgdwd;
    }

    public String getZdjd() {
        return zdjd;
    }

    public String getZdmc() {
        return zdmc;
    }

    public String getZdpy() {
        return zdpy;
    }

    public String getZdwd() {
        return zdwd;
    }

    public void setCkdh(String ckdh) {
        this.ckdh = ckdh;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public void setZdbh(String zdbh) {
        this.zdbh = zdbh;
    }

    public void setZdcs(String zdcs) {
        this.zdcs = zdcs;
    }

    public void setZdid(String zdid) {
        this.zdid = zdid;
    }

    public void setZdjd(String zdjd) {
        this.zdjd = zdjd;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public void setZdwd(String zdwd) {
        this.zdwd = zdwd;
    }
}
