package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class BankHistory implements Serializable {
    private String ckrsj;
    private String ckrxm;
    private String ckrzjhm;
    private String ckrzjlx;
    private String klx;
    private String yhid;
    private String yhkh;
    private String yhkid;

    public String getCkrsj() {
        return ckrsj;
    }

    public String getCkrxm() {
        return ckrxm;
    }

    public String getKlx() {
        return klx;
    }

    public String getYhid() {
        return yhid;
    }

    public String getYhkh() {
        return yhkh;
    }

    public String getYhkid() {
        return yhkid;
    }

    public void saveHistory() {
        // GEN-STUB
    }

    public void setCkrsj(String ckrsj) {
        this.ckrsj = ckrsj;
    }

    public void setCkrxm(String ckrxm) {
        this.ckrxm = ckrxm;
    }

    public void setCkrzjhm(String ckrzjhm) {
        this.ckrzjhm = ckrzjhm;
    }

    public void setCkrzjlx(String ckrzjlx) {
        this.ckrzjlx = ckrzjlx;
    }

    public void setYhkh(String yhkh) {
        this.yhkh = yhkh;
    }
}
