package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * One cabin class of the cabin filter: its name, its code (CacheFlightB2GData.cabinItems_key,
 * "" for no limit) and whether it is chosen.
 */
public class ScreenInfo implements Serializable {
    private String name;
    private String code;
    private boolean ischeck;

    /**
     * The no-arg constructor leaves name and code null and ischeck false. Only code "" (not null)
     * stands for no limit, so set it explicitly for that entry.
     */
    public ScreenInfo() {
    }

    public ScreenInfo(String name, String code, boolean ischeck) {
        this.name = name;
        this.code = code;
        this.ischeck = ischeck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
