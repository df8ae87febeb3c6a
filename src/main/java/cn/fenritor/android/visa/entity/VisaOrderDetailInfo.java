package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaOrderDetailInfo implements Serializable {
    private boolean check;
    private String lkxm;

    public String getLkxm() {
        return lkxm;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
