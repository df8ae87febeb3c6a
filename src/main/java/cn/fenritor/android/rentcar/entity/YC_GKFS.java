package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class YC_GKFS implements Serializable {
    private String clbz;

    public String getClbz() {
        return clbz;
    }
}
