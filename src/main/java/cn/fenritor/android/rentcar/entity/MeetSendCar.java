package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendCar implements Serializable {
    private String cxmc;
    private String cxzmc;
    private String ddgz;
    private String fwbz;
    private String fwys;
    private String hbcch;
    private String qxgz;
    private String sfykj;
    private String ycsj;
    private String zws;

    public String getCxmc() {
        return cxmc;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public String getDdgz() {
        return ddgz;
    }

    public String getFwbz() {
        return fwbz;
    }

    public String getFwys() {
        return fwys;
    }

    public String getHbcch() {
        return hbcch;
    }

    public String getQxgz() {
        return qxgz;
    }

    public String getSfykj() {
        return sfykj;
    }

    public String getYcsj() {
        return ycsj;
    }

    public String getZws() {
        return zws;
    }
}
