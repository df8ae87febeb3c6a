/*
 * Checks a start and end date pair for a train search and passes weekday lookups through to
 * VeDate.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

/**
 * 火车票查询用的日期校验
 */
public class DateUtils {

    /**
     * 出发日期不晚于返回日期时为 true（同一天也为 true）；返回日期为空（单程）时为 true；
     * 出发日期为空或任一日期解析不了时为 false。
     */
    public static boolean CheckDates(String startDate, String endDate) {
        // An unparseable start fails before the end date is looked at.
        if (TextUtils.isEmpty(startDate) || VeDate.strToDate(startDate) == null) {
            return false;
        }
        if (TextUtils.isEmpty(endDate)) {
            return true;
        }
        String diff = VeDate.getTwoDay(endDate, startDate);
        // getTwoDay's result is read as a day count: an empty result fails, and 0 (the same day)
        // passes.
        return !TextUtils.isEmpty(diff) && Long.parseLong(diff) >= 0;
    }

    /** 星期，"周一"…"周日" */
    public static String getWeekz(String date) {
        return VeDate.getWeekz(date);
    }
}
