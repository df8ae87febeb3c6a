/*
 * Serializable bundle of the calendar's title, current date and min/max range as yyyy-MM-dd
 * strings, passed whole under the ATT extra. CalendarActivity reads the title, date and range
 * getters, and each only when the matching plain extra is missing or empty.
 */
package cn.fenritor.android.commonly.utils;

import java.io.Serializable;

/**
 * 打开日历（CalendarActivity，extra "ATT"）的参数：标题、当前日期、可选范围（yyyy-MM-dd）。
 * from、obj 为调用方的来源标记和附带内容，日历原样不用。
 */
public class CalendarAtt implements Serializable {
    /**
     * Fixed so the serialized form stays readable as long as the fields do not change.
     */
    private static final long serialVersionUID = 1L;
    private String date;
    private String from;
    private String maxdate;
    private String mindate;
    private String obj;
    private String titel_value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMaxdate() {
        return maxdate;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public String getMindate() {
        return mindate;
    }

    public void setMindate(String mindate) {
        this.mindate = mindate;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public String getTitel_value() {
        return titel_value;
    }

    public void setTitel_value(String titel_value) {
        this.titel_value = titel_value;
    }
}
