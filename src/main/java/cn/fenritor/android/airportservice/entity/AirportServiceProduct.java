package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

public class AirportServiceProduct implements Serializable {
    private String cplx;
    private String cpmc;
    private int dj;
    private String hcid;
    private String qxgz;

    public String getCplx() {
        return cplx;
    }

    public String getCpmc() {
        return cpmc;
    }

    public int getDj() {
        return dj;
    }

    public String getHcid() {
        return hcid;
    }

    public String getQxgz() {
        return qxgz;
    }
}
