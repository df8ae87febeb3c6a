package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class InternationalTravelInfo implements Serializable {
    private String gkfs;
    private String wbsxsm;

    public boolean booleanIsWeiBei() {
        // GEN-STUB
        return false;
    }

    public String getGkfs() {
        return gkfs;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }
}
