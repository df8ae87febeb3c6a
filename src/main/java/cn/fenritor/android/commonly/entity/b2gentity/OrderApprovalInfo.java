/*
 * Exposes five strings, sprbmmc, spsj, spyj, ygxm and zt, through getters only; no method here
 * sets them, so each reads null unless filled without setters.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class OrderApprovalInfo implements Serializable {
    private String sprbmmc;
    private String spsj;
    private String spyj;
    private String ygxm;
    private String zt;

    public String getSprbmmc() {
        return sprbmmc;
    }

    public String getSpsj() {
        return spsj;
    }

    public String getSpyj() {
        return spyj;
    }

    public String getYgxm() {
        return ygxm;
    }

    public String getZt() {
        return zt;
    }
}
