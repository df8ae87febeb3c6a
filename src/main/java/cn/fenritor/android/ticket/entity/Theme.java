package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class Theme implements Serializable {
    public Theme(String p0, String p1, boolean p2) {
    }
}
