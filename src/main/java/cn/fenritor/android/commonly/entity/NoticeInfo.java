package cn.fenritor.android.commonly.entity;

import android.os.Bundle;
import java.io.Serializable;

public class NoticeInfo implements Serializable {
    private String bt;
    private Bundle bh;
    private Bundle lx;

    public Bundle getBh() {
        return bh;
    }

    public Bundle getLx() {
        return lx;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }
}
