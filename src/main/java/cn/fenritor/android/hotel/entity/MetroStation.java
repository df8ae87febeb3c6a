package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class MetroStation implements Serializable {
    private boolean check;
    private String zdmc;

    public String getZdmc() {
        return zdmc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
