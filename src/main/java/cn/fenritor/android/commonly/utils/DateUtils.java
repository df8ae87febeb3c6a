package cn.fenritor.android.commonly.utils;

public class DateUtils {
    public static boolean CheckDates(String p0, String p1) {
        // GEN-STUB
        return false;
    }

    public static String getWeekz(String p0) {
        // GEN-STUB
        return null;
    }
}
