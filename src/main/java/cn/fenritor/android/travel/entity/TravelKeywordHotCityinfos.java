/*
 * Holds read-only rmbh and rmmc values plus a mutable check flag that starts false and is the only
 * field with a setter.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 热门目的地：编号与名称；check 为是否已选
 */
public class TravelKeywordHotCityinfos implements Serializable {
    private boolean check;
    private String rmbh;
    private String rmmc;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getRmbh() {
        return rmbh;
    }

    public String getRmmc() {
        return rmmc;
    }
}
