package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class Module implements Serializable {
    private String mklx;
    private String mkmc;

    public void setMklx(String mklx) {
        this.mklx = mklx;
    }

    public void setMkmc(String mkmc) {
        this.mkmc = mkmc;
    }
}
