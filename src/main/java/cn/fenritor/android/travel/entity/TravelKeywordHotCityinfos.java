package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TravelKeywordHotCityinfos implements Serializable {
    private boolean check;
    private String rmbh;

    public String getRmbh() {
        return rmbh;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
