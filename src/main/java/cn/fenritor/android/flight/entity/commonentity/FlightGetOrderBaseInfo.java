package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightGetOrderBaseInfo implements Serializable {
    private String cllx;
    private String ddje;
    private String ddlx;
    private String hclx;
    private String lxrdh;
    private String lxrxm;
    private String lxryx;
    private String sfkgq;
    private String sfkqx;
    private String sfkss;
    private String sfktp;
    private String sfkzf;
    private String spzt;
    private String zfzt;

    public String getCllx() {
        return cllx;
    }

    public String getDdje() {
        return ddje;
    }

    public String getDdlx() {
        return ddlx;
    }

    public String getHclx() {
        return hclx;
    }

    public String getLxrdh() {
        return lxrdh;
    }

    public String getLxrxm() {
        return lxrxm;
    }

    public String getLxryx() {
        return lxryx;
    }

    public String getSfkgq() {
        return sfkgq;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public String getSfkss() {
        return sfkss;
    }

    public String getSfktp() {
        return sfktp;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getZfzt() {
        return zfzt;
    }
}
