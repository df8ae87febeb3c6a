/*
 * One list entry of 16 private Strings with getters only, so every value comes from
 * deserialization and a missing one is null. ygje is a String here but a double in
 * RentCarSpecialModelDetails, so values can't pass between the two without parsing.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarOrderListDdjhInfos implements Serializable {
    private String cfdmc;
    private String ckxm;
    private String cxzmc;
    private String dbje;
    private String ddbh;
    private String ddzt;
    private String ddztzw;
    private String fwlx;
    private String fwlxmc;
    private String gysmc;
    private String mddmc;
    private String sfje;
    /**
     * Test it as "1".equals(sfykj), the value CarModelDetails documents for the same field name; a
     * null then gives false.
     */
    private String sfykj;
    private String ycsj;
    private String ygje;
    private String zfzt;

    public String getCfdmc() {
        return cfdmc;
    }

    public String getCkxm() {
        return ckxm;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public String getDbje() {
        return dbje;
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

    public String getFwlx() {
        return fwlx;
    }

    public String getFwlxmc() {
        return fwlxmc;
    }

    public String getGysmc() {
        return gysmc;
    }

    public String getMddmc() {
        return mddmc;
    }

    public String getSfje() {
        return sfje;
    }

    public String getSfykj() {
        return sfykj;
    }

    public String getYcsj() {
        return ycsj;
    }

    public String getYgje() {
        return ygje;
    }

    public String getZfzt() {
        return zfzt;
    }
}
