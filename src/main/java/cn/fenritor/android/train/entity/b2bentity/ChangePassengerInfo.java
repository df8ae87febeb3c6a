package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ChangePassengerInfo implements Serializable {
    private String cbzxmc;
    private String ckmc;
    private String wbsxsm;
    private String xcplx;
    private String xzwbh;
    private String xzwmc;
    private String yzwbh;
    private String yzwmc;
    private String zjhm;
    private String zjlx;

    public String getCbzxmc() {
        return cbzxmc;
    }

    public String getCkmc() {
        return ckmc;
    }

    public void getSfwb() {
        // GEN-STUB
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public String getXcplx() {
        return xcplx;
    }

    public String getXzwbh() {
        return xzwbh;
    }

    public String getXzwmc() {
        return xzwmc;
    }

    public String getYzwbh() {
        return yzwbh;
    }

    public String getYzwmc() {
        return yzwmc;
    }

    public String getZjhm() {
        return zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }
}
