package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class WebParma implements Serializable {
    private String pcd;
    private String pv2;

    public String getPcd() {
        return pcd;
    }

    public void getPv1() {
        // GEN-STUB
    }

    public String getPv2() {
        return pv2;
    }
}
