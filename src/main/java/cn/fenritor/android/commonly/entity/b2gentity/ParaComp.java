package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class ParaComp implements Serializable {
    private String csbh;
    private boolean csz1;
    private String csz2;

    public String getCsbh() {
        return csbh;
    }

    public boolean getCsz1() {
        return csz1;
    }

    public String getCsz2() {
        return csz2;
    }
}
