package cn.fenritor.android.flight.entity;

import cn.fenritor.android.commonly.entity.GwyBankInfo;

import java.io.Serializable;

/**
 * A bank issuing civil-servant cards, as the base data sends it (code and name).
 */
public class GwyBankBaseDataInfo implements Serializable {
    private String dm;
    private String mc;

    /**
     * Builds a new GwyBankInfo on each call, with dm as the code and mc as the name. Later changes
     * to this object's fields do not reach one already returned.
     */
    public GwyBankInfo changeTo() {
        GwyBankInfo info = new GwyBankInfo();
        info.setCode(dm);
        info.setName(mc);
        return info;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
