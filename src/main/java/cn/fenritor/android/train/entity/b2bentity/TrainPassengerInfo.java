package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainPassengerInfo implements Serializable {
    private String birthday;
    private String cbzx;
    private String cbzxmc;
    private String ckmc;
    private String clkid;
    private boolean contactIsWeibei;
    private boolean cpbh;
    private String cplx;
    private String drpj;
    private String sfyg;
    private String sfyt;
    private String wbsx;
    private String wbsxmc;
    private String wbsxsm;
    private String zjhm;
    private String zjlx;
    private String zwbh;
    private String zwmc;

    public String getBirthday() {
        return birthday;
    }

    public String getCbzx() {
        return cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public String getCkmc() {
        return ckmc;
    }

    public String getClkid() {
        return clkid;
    }

    public boolean getCpbh() {
        return cpbh;
    }

    public String getCplx() {
        return cplx;
    }

    public String getDrpj() {
        return drpj;
    }

    public void getSfwb() {
        // GEN-STUB
    }

    public String getSfyg() {
        return sfyg;
    }

    public String getSfyt() {
        return sfyt;
    }

    public String getWbsx() {
        return wbsx;
    }

    public String getWbsxmc() {
        return wbsxmc;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public String getZwbh() {
        return zwbh;
    }

    public String getZwmc() {
        return zwmc;
    }

    public boolean isContactIsWeibei() {
        return contactIsWeibei;
    }

    public void setContactIsWeibei(boolean contactIsWeibei) {
        this.contactIsWeibei = contactIsWeibei;
    }

    public void setWbsx(String wbsx) {
        this.wbsx = wbsx;
    }

    public void setWbsxmc(String wbsxmc) {
        this.wbsxmc = wbsxmc;
    }
}
