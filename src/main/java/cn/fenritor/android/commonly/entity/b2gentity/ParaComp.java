package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

/**
 * One site or company parameter of getParaComps: csbh its code, csz1 and csz2 its values (for
 * example 1001 with the booking days, 1002 with the train booking notes).
 */
public class ParaComp implements Serializable {
    private String csbh;
    /**
     * Values are text, so a numeric setting such as the booking days must be parsed by whoever
     * reads it.
     */
    private String csz1;
    private String csz2;

    public String getCsbh() {
        return csbh;
    }

    public String getCsz1() {
        return csz1;
    }

    public String getCsz2() {
        return csz2;
    }
}
