package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaScreenInfo implements Serializable {
    public VisaScreenInfo(String p0, boolean p1) {
    }
}
