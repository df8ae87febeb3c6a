package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class TradingArea implements Serializable {
    private boolean check;
    private String sqmc;

    public String getSqmc() {
        return sqmc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
