/*
 * Read-only Serializable holder of five Strings dts, bt, ap, yc and zs; with only getters, each
 * stays null unless filled from outside the class.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 行程中的一天：第几天、标题、安排、用餐、住宿
 */
public class TravelInfo implements Serializable {
    private String dts;
    private String bt;
    private String ap;
    private String yc;
    private String zs;

    public String getDts() {
        return dts;
    }

    public String getBt() {
        return bt;
    }

    public String getAp() {
        return ap;
    }

    public String getYc() {
        return yc;
    }

    public String getZs() {
        return zs;
    }
}
