package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TravelKeywordHotSeperateinfos implements Serializable {
    private boolean check;
    private String mc;

    public String getMc() {
        return mc;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
