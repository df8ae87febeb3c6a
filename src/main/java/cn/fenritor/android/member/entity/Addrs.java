package cn.fenritor.android.member.entity;

import android.os.Bundle;
import java.io.Serializable;

public class Addrs implements Serializable {
    private String dzbh;
    private String sjh;
    private String sjr;
    private boolean xxdz;
    private boolean yzbm;

    public Bundle chageTo() {
        // GEN-STUB
        return null;
    }

    public String getDzbh() {
        return dzbh;
    }

    public String getSjh() {
        return sjh;
    }

    public String getSjr() {
        return sjr;
    }

    public boolean getXxdz() {
        return xxdz;
    }

    public boolean getYzbm() {
        return yzbm;
    }
}
