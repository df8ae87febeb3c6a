package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class Nationality implements Serializable {
    private String gjezm;
    private String gjzw;

    public String getGjezm() {
        return gjezm;
    }

    public String getGjzw() {
        return gjzw;
    }

    public void setGjezm(String gjezm) {
        this.gjezm = gjezm;
    }

    public void setGjzw(String gjzw) {
        this.gjzw = gjzw;
    }
}
