package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class CZDX implements Serializable {
    private String czfs;
    private boolean czje;
    private String czsj;
    private String czzt;
    private String lsh;
    private String sbyy;

    public Object formatZt() {
        // GEN-STUB
        return null;
    }

    public String getCzfs() {
        return czfs;
    }

    public boolean getCzje() {
        return czje;
    }

    public String getCzsj() {
        return czsj;
    }

    public String getCzzt() {
        return czzt;
    }

    public String getLsh() {
        return lsh;
    }

    public String getSbyy() {
        return sbyy;
    }
}
