package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class TXDX implements Serializable {
    private String lsh;
    private String sbyy;
    private String txfs;
    private String txje;
    private String txsj;

    public String formatZt() {
        // GEN-STUB
        return null;
    }

    public String getLsh() {
        return lsh;
    }

    public String getSbyy() {
        return sbyy;
    }

    public String getTxfs() {
        return txfs;
    }

    public String getTxje() {
        return txje;
    }

    public String getTxsj() {
        return txsj;
    }
}
