package cn.fenritor.android.rentcar.entity;

import android.os.Bundle;
import java.io.Serializable;

public class RentCarOrderListDdjhInfos implements Serializable {
    private CharSequence cfdmc;
    private CharSequence ckxm;
    private CharSequence cxzmc;
    private String dbje;
    private Bundle ddbh;
    private String ddzt;
    private CharSequence ddztzw;
    private String fwlx;
    private boolean fwlxmc;
    private boolean gysmc;
    private CharSequence mddmc;
    private String sfje;
    private String sfykj;
    private String ycsj;
    private String ygje;
    private String zfzt;

    public CharSequence getCfdmc() {
        return cfdmc;
    }

    public CharSequence getCkxm() {
        return ckxm;
    }

    public CharSequence getCxzmc() {
        return cxzmc;
    }

    public String getDbje() {
        return dbje;
    }

    public Bundle getDdbh() {
        return ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public CharSequence getDdztzw() {
        return ddztzw;
    }

    public String getFwlx() {
        return fwlx;
    }

    public boolean getFwlxmc() {
        return fwlxmc;
    }

    public boolean getGysmc() {
        return gysmc;
    }

    public CharSequence getMddmc() {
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
