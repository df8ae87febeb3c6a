package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class CarModelDetails implements Serializable {
    private String cpid;
    private String ddgz;
    private String fwbz;
    private int fwf;
    private String fwys;
    private String qxgz;
    private String xsjg;
    private String yygz;

    public String getCpid() {
        return cpid;
    }

    public String getDdgz() {
        return ddgz;
    }

    public String getFwbz() {
        return fwbz;
    }

    public int getFwf() {
        return fwf;
    }

    public String getFwys() {
        return fwys;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void getSfykj() {
        // GEN-STUB
    }

    public String getXsjg() {
        return xsjg;
    }

    public String getYygz() {
        return yygz;
    }
}
