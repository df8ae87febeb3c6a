package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class Ggdx implements Serializable {
    private String bt;
    private String nr;

    public String getBt() {
        return bt;
    }

    public String getNr() {
        return nr;
    }
}
