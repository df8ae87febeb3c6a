/*
 * Parses date strings in a few fixed layouts, shifts them by days, months, years or minutes,
 * measures differences, and formats them for display in Chinese. Nearly every public method first
 * calls parse or parseDay and returns "" or 0 when that gives null. parseDay builds on parse by
 * cutting the time to local midnight, so day arithmetic compares whole calendar days. Each call
 * creates its own formatter, so no formatter state is shared between threads.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。日期字符串的标准格式：
 * <ul>
 * <li>短日期 yyyy-MM-dd（如 2017-07-14）</li>
 * <li>长日期 yyyy-MM-dd HH:mm:ss，也接受 yyyy-MM-dd HH:mm</li>
 * <li>时间 HH:mm</li>
 * </ul>
 * 日期差按"前一个参数减后一个参数"计算。解析不了的输入：返回字符串的方法返回 ""，返回数字的方法返回 0。
 */
public class VeDate {
    public static final String SHORT = "yyyy-MM-dd";
    public static final String LONG = "yyyy-MM-dd HH:mm:ss";
    public static final String MINUTE = "yyyy-MM-dd HH:mm";
    /**
     * 86,400,000 ms in one day.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /**
     * Index 0 is Sunday, because Calendar.DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY);
     * callers subtract 1 from it.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private static SimpleDateFormat fmt(String pattern) {
        // A new instance on each call, since SimpleDateFormat is not thread-safe; non-lenient
        // parsing makes "2017-02-30" or month 13 fail instead of rolling over into the next month.
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setLenient(false);
        return f;
    }

    /**
     * 解析日期/时间字符串：yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd（也接受 / 分隔和 yyyyMMdd）。
     * 解析不了返回 null。
     */
    static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Slashes are turned into dashes first, so "2017/07/14" parses like "2017-07-14".
        String s = text.trim().replace('/', '-');
        String[] patterns;
        // The pattern is chosen from the length and longer input is cut: "2017-07-14 08:30:00.0"
        // is parsed from its first 19 characters, and "2017-07-14 08:30:5" (18 characters) is cut
        // to 16 and parsed as MINUTE.
        if (s.length() >= 19) {
            s = s.substring(0, 19);
            patterns = new String[]{LONG};
        } else if (s.length() >= 16) {
            s = s.substring(0, 16);
            patterns = new String[]{MINUTE};
        } else if (s.length() == 8 && s.matches("\\d{8}")) {
            patterns = new String[]{"yyyyMMdd"};
        } else {
            patterns = new String[]{SHORT};
        }
        for (String p : patterns) {
            try {
                // DateFormat.parse(String) need not use the whole text, so with SHORT a trailing
                // part after the date, as in "2017-07-14 08", is ignored.
                return fmt(p).parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** 只取日期部分（当天 00:00），解析不了返回 null */
    private static Date parseDay(String text) {
        Date d = parse(text);
        // If the full parse fails, the first 10 characters are tried again: "2017-07-14T08:30"
        // fails MINUTE on the 'T', then "2017-07-14" succeeds.
        if (d == null && text != null && text.trim().length() > 10) {
            d = parse(text.trim().substring(0, 10));
        }
        if (d == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Hour, minute, second and millisecond are zeroed in the default time zone, so two times
        // on the same day give equal Dates.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** 两个日期相差的自然日数（a - b），按日历日计算，不受时分秒影响 */
    private static long dayDiff(Date a, Date b) {
        // The result is rounded, not truncated, because a day across a daylight-saving change
        // lasts 23 or 25 hours; 23/24 = 0.958 rounds to 1.
        return Math.round((double) (a.getTime() - b.getTime()) / DAY_MS);
    }

    // ----------------------------------------------------------------- 当前时间

    /** 今天，yyyy-MM-dd */
    public static String getStringDateShort() {
        return fmt(SHORT).format(new Date());
    }

    /** 现在，yyyy-MM-dd HH:mm:ss */
    public static String getStringDate() {
        return fmt(LONG).format(new Date());
    }

    /** 现在的时分，HH:mm（不带日期和分隔空格） */
    public static String getStringDateMinute() {
        return fmt("HH:mm").format(new Date());
    }

    /** 现在的时分，HH:mm */
    public static String getTimeHourMin() {
        return fmt("HH:mm").format(new Date());
    }

    /** 现在，yyyyMMddHHmmss（用作链接签名的时间戳） */
    public static String getStringTodayA() {
        // 14 digits in local time, e.g. 14 July 2017 08:30:00 gives "20170714083000".
        return fmt("yyyyMMddHHmmss").format(new Date());
    }

    // ----------------------------------------------------------------- 转换

    /** Date 转 yyyy-MM-dd；null 返回 "" */
    public static String dateToStr(Date date) {
        return date == null ? "" : fmt(SHORT).format(date);
    }

    /** yyyy-MM-dd（可带时间，只取日期）转 Date；解析不了返回 null */
    public static Date strToDate(String date) {
        return parseDay(date);
    }

    /** yyyy-MM-dd HH:mm:ss（或 yyyy-MM-dd HH:mm、yyyy-MM-dd）转 Date；解析不了返回 null */
    public static Date strToDateLong(String date) {
        return parse(date);
    }

    /** 取日期部分并规范为 yyyy-MM-dd，如 "2017-07-14 08:30" 得 "2017-07-14" */
    public static String format(String date) {
        Date d = parseDay(date);
        return d == null ? "" : fmt(SHORT).format(d);
    }

    /** 按 pattern 格式化日期字符串，如 getFormatDate("MM-dd", "2017-07-14 10:00:00") 得 "07-14" */
    public static String getFormatDate(String pattern, String date) {
        // The full parse is tried first so that time fields keep their values for patterns such as
        // "HH:mm"; parseDay then recovers input that only starts with a valid date.
        Date d = parse(date);
        if (d == null) {
            d = parseDay(date);
        }
        // The caller's pattern goes straight to SimpleDateFormat, so a malformed pattern throws
        // IllegalArgumentException instead of returning "".
        return d == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    // ----------------------------------------------------------------- 加减

    /** 日期加 delay 天（负数往前），返回 yyyy-MM-dd，如 getNextDay("2017-02-28", "1") 得 "2017-03-01" */
    public static String getNextDay(String date, String delay) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        int days;
        try {
            // A null delay counts as 0; a non-integer such as "1.5" makes the method return "".
            days = Integer.parseInt(delay == null ? "0" : delay.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return fmt(SHORT).format(c.getTime());
    }

    /** 日期加 months 个月（负数往前），月末按目标月最后一天，如 ("2017-03-31", -1) 得 "2017-02-28" */
    public static String getNextMonthShort(String date, int months) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Calendar.add clamps the day to the length of the target month, which is how 03-31 minus
        // one month becomes 02-28.
        c.add(Calendar.MONTH, months);
        return fmt(SHORT).format(c.getTime());
    }

    /** 日期加 years 年（负数往前），如 ("2017-07-14", -30) 得 "1987-07-14"；2 月 29 日落到平年为 2 月 28 日 */
    public static String getDayForPreYear(String date, int years) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.YEAR, years);
        return fmt(SHORT).format(c.getTime());
    }

    /**
     * 时间加 minutes 分钟（负数往前）。输出与输入同格式：yyyy-MM-dd HH:mm 或 yyyy-MM-dd HH:mm:ss，
     * 如 ("2017-07-14 23:55", 10) 得 "2017-07-15 00:05"
     */
    public static String getPreTime(String time, int minutes) {
        Date d = parse(time);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.MINUTE, minutes);
        // The output keeps seconds only when the input had 19 or more characters; a date-only
        // input is read as midnight and returned as MINUTE, so ("2017-07-14", 30) gives
        // "2017-07-14 00:30".
        String pattern = time.trim().length() >= 19 ? LONG : MINUTE;
        return fmt(pattern).format(c.getTime());
    }

    // ----------------------------------------------------------------- 差值

    /** 相差天数 a - b（字符串），只比日期部分；解析不了返回 ""，如 ("2017-07-16", "2017-07-14") 得 "2" */
    public static String getTwoDay(String a, String b) {
        Date da = parseDay(a);
        Date db = parseDay(b);
        if (da == null || db == null) {
            return "";
        }
        return String.valueOf(dayDiff(da, db));
    }

    /** 相差天数 a - b，只比日期部分；解析不了返回 0 */
    public static long getDays(String a, String b) {
        Date da = parseDay(a);
        Date db = parseDay(b);
        if (da == null || db == null) {
            return 0;
        }
        return dayDiff(da, db);
    }

    /** 相差小时数 a - b（字符串，可带小数，如 "1.5"）；时间格式 yyyy-MM-dd HH:mm[:ss]，解析不了返回 "" */
    public static String getTwoDayTypeHour(String a, String b) {
        Date da = parse(a);
        Date db = parse(b);
        if (da == null || db == null) {
            return "";
        }
        double hours = (da.getTime() - db.getTime()) / 3600000.0;
        // Whole hours are printed without ".0", so 2 h gives "2" and 90 minutes gives "1.5"; 20
        // minutes gives "0.3333333333333333".
        if (hours == Math.rint(hours)) {
            return String.valueOf((long) hours);
        }
        return String.valueOf(hours);
    }

    /** 相差分钟数 a - b（不足一分钟的部分舍去）；时间格式 yyyy-MM-dd HH:mm[:ss]，解析不了返回 0 */
    public static long getTwoMil_long(String a, String b) {
        Date da = parse(a);
        Date db = parse(b);
        if (da == null || db == null) {
            return 0;
        }
        // Long division truncates toward zero, so +90 s gives 1 and -90 s gives -1.
        return (da.getTime() - db.getTime()) / 60000L;
    }

    /**
     * 两个时刻 HH:mm 相差的分钟数 a - b，如 ("08:30", "06:00") 得 150。
     * 参数也可以是带日期的时间（只取最后的 HH:mm）；解析不了返回 0
     */
    public static int getTwoHourDM(String a, String b) {
        int ma = minutesOfDay(a);
        int mb = minutesOfDay(b);
        // -1 is minutesOfDay's failure marker, so either side failing gives 0, which is the same
        // value as two equal times.
        if (ma < 0 || mb < 0) {
            return 0;
        }
        return ma - mb;
    }

    private static int minutesOfDay(String time) {
        if (time == null) {
            return -1;
        }
        // The pattern is anchored at the end and reads the last H:mm with optional :ss, so
        // "2017-07-14 08:30:15" gives hour 8 and minute 30, which is 510; the seconds are ignored.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,2}):(\\d{2})(:\\d{2})?\\s*$").matcher(time.trim());
        if (!m.find()) {
            return -1;
        }
        int h = Integer.parseInt(m.group(1));
        int min = Integer.parseInt(m.group(2));
        // An hour of 24 is accepted, so "24:00" gives 1440; a minute over 59 or an hour over 24
        // gives -1.
        if (h > 24 || min > 59) {
            return -1;
        }
        return h * 60 + min;
    }

    // ----------------------------------------------------------------- 显示

    /** 星期，"星期一"…"星期日"；解析不了返回 "" */
    public static String getWeekDay(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return "星期" + WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 星期，"周一"…"周日"；解析不了返回 "" */
    public static String getWeekz(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return "周" + WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 相对今天的称呼："今天"、"明天"、"后天"，其它日期返回 "" */
    public static String getDay(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        // Today is put through the same format-and-parse path, so both sides sit at local
        // midnight; a positive diff means a future date.
        long diff = dayDiff(d, parseDay(getStringDateShort()));
        if (diff == 0) {
            return "今天";
        } else if (diff == 1) {
            return "明天";
        } else if (diff == 2) {
            return "后天";
        }
        return "";
    }

    /** 浏览足迹的日期分组名：今天为"今天"，昨天为"昨天"，前天为"前天"，其它日期返回 "" */
    public static String getHistoryDate(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        // Here negative values mean past days: -1 is yesterday and -2 is the day before.
        long diff = dayDiff(d, parseDay(getStringDateShort()));
        if (diff == 0) {
            return "今天";
        } else if (diff == -1) {
            return "昨天";
        } else if (diff == -2) {
            return "前天";
        }
        return "";
    }

    /** "07月14日"；showYear 为 true 时 "2017年07月14日" */
    public static String getFormateHotelDate(String date, boolean showYear) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        return fmt(showYear ? "yyyy年MM月dd日" : "MM月dd日").format(d);
    }

    /** "07月14日"；showWeek 为 true 时 "07月14日 周五" */
    public static String getHotelDate(String date, boolean showWeek) {
        // Month-day is always on and the year is always off; only the weekday is optional.
        return getHotelDate(date, false, true, showWeek);
    }

    /**
     * 组合显示：showYear 加 "2017年"，showMonthDay 加 "07月14日"，showWeek 加 "周五"，各部分以空格分隔
     * （年与月日之间不空格）。如 (d, false, true, false) 得 "07月14日"
     */
    public static String getHotelDate(String date, boolean showYear, boolean showMonthDay, boolean showWeek) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (showYear) {
            // Year and month-day are joined without a space, which gives "2017年07月14日".
            sb.append(fmt("yyyy年").format(d));
        }
        if (showMonthDay) {
            sb.append(fmt("MM月dd日").format(d));
        }
        if (showWeek) {
            // The space is only added when something comes before the weekday, so a weekday alone
            // is "周五" and all flags false give "".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // getWeekz parses the original string again; since parseDay already accepted it, this
            // cannot give "".
            sb.append(getWeekz(date));
        }
        return sb.toString();
    }

    /** 日历式 "07-14"；showWeek 为 true 时 "07-14 周五" */
    public static String getCalenderDate(String date, boolean showWeek) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        String s = fmt("MM-dd").format(d);
        return showWeek ? s + " " + getWeekz(date) : s;
    }
}
