package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaOrderDetailpsinfos implements Serializable {
    private String psfs;

    public String getPsfs() {
        return psfs;
    }
}
