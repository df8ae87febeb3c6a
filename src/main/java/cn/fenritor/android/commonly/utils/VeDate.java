package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.index.entity.GgdxGorup;
import java.util.Date;

public class VeDate {
    public static String dateToStr(Date p0) {
        // GEN-STUB
        return null;
    }

    public static String format(String p0) {
        // GEN-STUB
        return null;
    }

    public static String getCalenderDate(String p0, boolean p1) {
        // GEN-STUB
        return null;
    }

    public static String getDay(String p0) {
        // GEN-STUB
        return null;
    }

    public static String getDayForPreYear(String p0, int p1) {
        // GEN-STUB
        return null;
    }

    public static int getDays(String p0, String p1) {
        // GEN-STUB
        return 0;
    }

    public static String getFormatDate(String p0, String p1) {
        // GEN-STUB
        return null;
    }

    public static String getFormateHotelDate(String p0, boolean p1) {
        // GEN-STUB
        return null;
    }

    public static String getHistoryDate(String p0) {
        // GEN-STUB
        return null;
    }

    public static String getHotelDate(String p0, boolean p1) {
        // GEN-STUB
        return null;
    }

    public static String getHotelDate(String p0, boolean p1, boolean p2, boolean p3) {
        // GEN-STUB
        return null;
    }

    public static String getNextDay(String p0, String p1) {
        // GEN-STUB
        return null;
    }

    public static String getNextMonthShort(String p0, int p1) {
        // GEN-STUB
        return null;
    }

    public static String getPreTime(String p0, int p1) {
        // GEN-STUB
        return null;
    }

    public static String getStringDate() {
        // GEN-STUB
        return null;
    }

    public static String getStringDateMinute() {
        // GEN-STUB
        return null;
    }

    public static String getStringDateShort() {
        // GEN-STUB
        return null;
    }

    public static String getStringTodayA() {
        // GEN-STUB
        return null;
    }

    public static String getTimeHourMin() {
        // GEN-STUB
        return null;
    }

    public static String getTwoDay(String p0, String p1) {
        // GEN-STUB
        return null;
    }

    public static String getTwoDayTypeHour(String p0, String p1) {
        // GEN-STUB
        return null;
    }

    public static int getTwoHourDM(String p0, String p1) {
        // GEN-STUB
        return 0;
    }

    public static long getTwoMil_long(String p0, String p1) {
        // GEN-STUB
        return 0;
    }

    public static String getWeekDay(String p0) {
        // GEN-STUB
        return null;
    }

    public static String getWeekz(String p0) {
        // GEN-STUB
        return null;
    }

    public static Date strToDate(String p0) {
        // GEN-STUB
        return null;
    }

    public static GgdxGorup strToDateLong(String p0) {
        // GEN-STUB
        return null;
    }
}
