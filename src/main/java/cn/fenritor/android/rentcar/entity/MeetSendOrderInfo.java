/*
 * Read-only record of 19 private String fields, each with a getter and none with a setter, so
 * values arrive only through deserialization and stay null when absent. Because even the
 * sf-prefixed fields and the status fields are Strings, tests on them are string comparisons
 * rather than boolean or numeric checks.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendOrderInfo implements Serializable {
    private String sfzf;
    private String sfxyss;
    private String sftd;
    private String sfqx;
    private String sfqr;
    /**
     * Compare with equals against a literal, as "104".equals(ddzt) does elsewhere; that form gives
     * false, not an exception, when ddzt is null.
     */
    private String ddzt;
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
    /**
     * zfzt is also a String, so the same literal-first equals pattern applies.
     */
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

    public String getDdzt() {
        return ddzt;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public String getQxyy() {
        return qxyy;
    }

    public String getSfqr() {
        return sfqr;
    }

    public String getSfqx() {
        return sfqx;
    }

    public String getSftd() {
        return sftd;
    }

    public String getSfxyss() {
        return sfxyss;
    }

    public String getSfzf() {
        return sfzf;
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
