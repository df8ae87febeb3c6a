/*
 * Read-only ztbh and ztmc plus a mutable check flag; TravelAllThemeFragment matches ztbh exactly
 * against a comma-split list and toggles check on taps.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 线路主题：编号、名称；check 为是否选中
 */
public class TripTheme implements Serializable {
    private String ztbh;
    private String ztmc;
    private boolean check;

    public String getZtbh() {
        return ztbh;
    }

    public String getZtmc() {
        return ztmc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
