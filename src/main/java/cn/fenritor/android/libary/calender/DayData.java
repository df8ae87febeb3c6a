/*
 * Serializable holder for one Date. The no-arg constructor leaves it null, and the Date is stored
 * and returned as the same object, never copied.
 */
package cn.fenritor.android.libary.calender;

import java.io.Serializable;
import java.util.Date;

/**
 * 日历上选中的一天。
 */
public class DayData implements Serializable {
    private Date date;

    public DayData() {
    }

    public DayData(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
