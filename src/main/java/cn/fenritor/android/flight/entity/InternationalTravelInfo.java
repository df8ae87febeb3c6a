package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class InternationalTravelInfo implements Serializable {
    private String gkfs;
    private String wbsxsm;

    /** True when the cabin breaks the travel standard: a violation text was given. */
    public boolean booleanIsWeiBei() {
        // Whitespace-only text counts as no violation, e.g. "  " gives false.
        return wbsxsm != null && wbsxsm.trim().length() > 0;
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
