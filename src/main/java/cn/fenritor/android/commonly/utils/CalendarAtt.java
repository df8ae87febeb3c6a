package cn.fenritor.android.commonly.utils;

import java.io.Serializable;

public class CalendarAtt implements Serializable {
    private String date;
    private String from;
    private String maxdate;
    private String mindate;
    private String obj;
    private String titel_value;

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public void setMindate(String mindate) {
        this.mindate = mindate;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public void setTitel_value(String titel_value) {
        this.titel_value = titel_value;
    }
}
