/*
 * Read-only Serializable trio of Strings mc, lx and xlbh; with no setters they stay null unless
 * filled from outside.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 关键字联想：名称、类型（1 目的地 2 线路）、线路编号
 */
public class SearchTripInfo implements Serializable {
    private String mc;
    private String lx;
    private String xlbh;

    public String getMc() {
        return mc;
    }

    public String getLx() {
        return lx;
    }

    public String getXlbh() {
        return xlbh;
    }
}
