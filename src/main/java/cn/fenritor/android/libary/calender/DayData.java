package cn.fenritor.android.libary.calender;

import java.io.Serializable;

public class DayData {
    public Serializable getDate() {
        // GEN-STUB
        return null;
    }
}
