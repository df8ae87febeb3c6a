package cn.fenritor.android.index.entity;

import android.os.Bundle;
import java.io.Serializable;

public class MembercentMyorderListInfos implements Serializable {
    private CharSequence cfcsmc;
    private Bundle cplx;
    private CharSequence ddcsmc;
    private String id;
    private String jg;
    private String lx;
    private CharSequence qfrs;
    private CharSequence qfrz;
    private String tsfs;
    private String xlztmc;
    private String zk;

    public CharSequence getCfcsmc() {
        return cfcsmc;
    }

    public Bundle getCplx() {
        return cplx;
    }

    public CharSequence getDdcsmc() {
        return ddcsmc;
    }

    public String getId() {
        return id;
    }

    public String getJg() {
        return jg;
    }

    public String getLx() {
        return lx;
    }

    public CharSequence getQfrs() {
        return qfrs;
    }

    public CharSequence getQfrz() {
        return qfrz;
    }

    public String getTsfs() {
        return tsfs;
    }

    public String getXlztmc() {
        return xlztmc;
    }

    public String getZk() {
        return zk;
    }
}
