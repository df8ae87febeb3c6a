package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ReturnPassengerInfo implements Serializable {
    private String cbzxmc;
    private String ckmc;
    private String cplx;
    private String tpjg;
    private String zjhm;
    private String zjlx;
    private String zwbh;
    private String zwmc;

    public String getCbzxmc() {
        return cbzxmc;
    }

    public String getCkmc() {
        return ckmc;
    }

    public String getCplx() {
        return cplx;
    }

    public String getTpjg() {
        return tpjg;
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
}
