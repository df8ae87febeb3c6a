package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataStar implements Serializable {
    private boolean checked;
    private String sxh;
    private String xjmc;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public void setXjmc(String xjmc) {
        this.xjmc = xjmc;
    }
}
