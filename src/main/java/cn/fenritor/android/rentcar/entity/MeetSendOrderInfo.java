package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendOrderInfo implements Serializable {
    private String bcje;
    private String bclx;
    private String cbzxmc;
    private String cllx;
    private String clsx;
    private String ddbh;
    private String ddztzw;
    private String qxyy;
    private String sqdh;
    private String tsxq;
    private String xmmc;
    private String ydrq;
    private String zfzt;

    public String getBcje() {
        return bcje;
    }

    public String getBclx() {
        return bclx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public String getCllx() {
        return cllx;
    }

    public String getClsx() {
        return clsx;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void getDdzt() {
        // GEN-STUB
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public String getQxyy() {
        return qxyy;
    }

    public void getSfqr() {
        // GEN-STUB
    }

    public void getSfqx() {
        // GEN-STUB
    }

    public void getSftd() {
        // GEN-STUB
    }

    public void getSfxyss() {
        // GEN-STUB
    }

    public void getSfzf() {
        // GEN-STUB
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getTsxq() {
        return tsxq;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getYdrq() {
        return ydrq;
    }

    public String getZfzt() {
        return zfzt;
    }
}
