/*
 * Holds read-only flid and mc values plus a mutable check flag, false until setCheck, which is the
 * only field a caller can change.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 热门目的地的分类：编号与名称；check 为是否选中
 */
public class TravelKeywordHotSeperateinfos implements Serializable {
    private boolean check;
    private String flid;
    private String mc;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getFlid() {
        return flid;
    }

    public String getMc() {
        return mc;
    }
}
