package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaQueryExpressInfo implements Serializable {
    public VisaQueryExpressInfo(String p0, String p1) {
    }
}
