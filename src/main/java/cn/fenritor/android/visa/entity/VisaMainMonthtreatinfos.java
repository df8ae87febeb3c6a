package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaMainMonthtreatinfos implements Serializable {
    public VisaMainMonthtreatinfos(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8) {
    }
}
