/*
 * Turns prices, card and phone numbers, and dates into display strings. Prices go through
 * BigDecimal for half-up rounding to cents. The date methods lead into one private format method,
 * which parses with the given pattern, prints month and day, then adds at most one label (day
 * name, yesterday or weekday) and the time. Unparseable input is mostly returned as given rather
 * than rejected.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 显示格式：价格、证件号、手机号、日期。
 */
public class FormatUtils {

    // ----------------------------------------------------------------- 价格

    /**
     * 价格显示：四舍五入到分，去掉末尾的 0 和小数点，如 1200.0 得 "1200"，12.50 得 "12.5"，0.125 得 "0.13"
     */
    public static String formatPrice(double price) {
        // NaN and infinities have no BigDecimal form and would throw, so they print as "0".
        if (Double.isNaN(price) || Double.isInfinite(price)) {
            return "0";
        }
        // Going through Double.toString rounds the decimal as written: 1.005 gives 1.01, while the
        // exact binary value of 1.005 is slightly lower and would round to 1.00.
        BigDecimal value = new BigDecimal(Double.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
        value = value.stripTrailingZeros();
        // Zero, including values such as 0.004 that round to it, always prints as "0".
        if (value.signum() == 0) {
            return "0";
        }
        // toPlainString keeps stripped whole numbers readable: 1200.00 strips to 1.2E+3, which
        // prints here as "1200".
        return value.toPlainString();
    }

    /**
     * 价格字符串显示，规则同 formatPrice(double)；空串为 "0"，不是数字时原样返回
     */
    public static String formatPrice(String price) {
        if (price == null || price.trim().isEmpty()) {
            return "0";
        }
        try {
            // Spaces around the number are trimmed before parsing, so " 12.50 " gives "12.5".
            return formatPrice(Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            // Text that is not a number is shown as given, without trimming.
            return price;
        }
    }

    // ----------------------------------------------------------------- 证件号、手机号

    /**
     * 证件号分段显示：18 位身份证按 6-8-4 分段（"110101 19900307 7777"），其它号码每 4 位一段
     */
    public static String formatCardShow(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        // Spaces already in the input are removed first, so formatting a displayed number again
        // gives the same result.
        String s = cardNo.replace(" ", "").trim();
        if (s.length() == 18) {
            return s.substring(0, 6) + " " + s.substring(6, 14) + " " + s.substring(14);
        }
        // Other lengths fall back to groups of four, and the last group may be shorter.
        return group(s, 4);
    }

    /**
     * 手机号分段显示：11 位按 3-4-4 分段（"138 0013 8000"），其它原样（去掉空格）
     */
    public static String formatPhoneShow(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String s = phone.replace(" ", "").trim();
        if (s.length() == 11) {
            return s.substring(0, 3) + " " + s.substring(3, 7) + " " + s.substring(7);
        }
        return s;
    }

    /**
     * Splits into runs of size characters joined by single spaces, so 1234567890 with size 4
     * becomes "1234 5678 90".
     */
    private static String group(String s, int size) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i += size) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(s, i, Math.min(s.length(), i + size));
        }
        return sb.toString();
    }

    // ----------------------------------------------------------------- 日期

    /**
     * 日期显示（输入 yyyy-MM-dd）："07月14日"，showYear 加年 "2017年07月14日"，showWeek 加 " 周五"，
     * showTodayName 时今天/明天/后天以 "今天"/"明天"/"后天" 代替星期。
     */
    public static String formatDateShwo(String date, boolean showYear, boolean showWeek, boolean showTodayName) {
        // Parsing with SHORT yields midnight and the time is not shown, so only the date part is
        // printed.
        return formatDateShwo(date, VeDate.SHORT, showYear, showWeek, false, showTodayName);
    }

    /**
     * 日期时间显示。date 按 pattern 解析（如 "yyyy-MM-dd HH:mm"），结果依次为：
     * [yyyy年]MM月dd日[ 周五|今天][ HH:mm]
     * <ul>
     * <li>showYear：显示年份</li>
     * <li>showWeek：显示星期（周一…周日）</li>
     * <li>showTime：显示时分</li>
     * <li>showTodayName：今天/明天/后天显示为 "今天"/"明天"/"后天"（代替星期）</li>
     * </ul>
     * 解析不了时原样返回（null 为 ""）。
     */
    public static String formatDateShwo(String date, String pattern, boolean showYear, boolean showWeek,
                                        boolean showTime, boolean showTodayName) {
        return format(date, pattern, showYear, showWeek, showTime, showTodayName, false);
    }

    /**
     * 同 formatDateShwo(date, pattern, ...)，但过了零点仍算前一晚的情形（酒店凌晨入住、用车日期）
     * 也有称呼：昨天显示为 "昨天"。
     */
    public static String formatDateShwoafterminute(String date, String pattern, boolean showYear, boolean showWeek,
                                                   boolean showTime, boolean showTodayName) {
        return format(date, pattern, showYear, showWeek, showTime, showTodayName, true);
    }

    /**
     * 用车日期显示（输入 yyyy-MM-dd HH:mm 或 yyyy-MM-dd），参数含义同 formatDateShwo
     */
    public static String formatDateCarShwo(String date, boolean showYear, boolean showWeek, boolean showTime,
                                           boolean showTodayName) {
        // A string of 16 or more characters is taken to carry a time in MINUTE form; shorter ones
        // are parsed as a date alone, so showTime then prints 00:00.
        String pattern = date != null && date.trim().length() >= 16 ? VeDate.MINUTE : VeDate.SHORT;
        return format(date, pattern, showYear, showWeek, showTime, showTodayName, false);
    }

    /**
     * 消息列表的日期分组：今天为 "今天"，昨天为 "昨天"，今年内为 "07月14日"，往年为 "2016年07月14日"
     */
    public static String formatMessagerDateShwo(String date) {
        // Anything VeDate.strToDate cannot read comes back as given.
        Date d = VeDate.strToDate(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        String day = VeDate.dateToStr(d);
        // With the sign rule used for getDays elsewhere, 0 is today and -1 is yesterday.
        long diff = VeDate.getDays(day, VeDate.getStringDateShort());
        if (diff == 0) {
            return "今天";
        } else if (diff == -1) {
            return "昨天";
        }
        // Compares the four-digit year prefixes of the yyyy-MM-dd strings; the year is shown only
        // for other years.
        boolean thisYear = day.substring(0, 4).equals(VeDate.getStringDateShort().substring(0, 4));
        return VeDate.getFormateHotelDate(day, !thisYear);
    }

    private static String format(String date, String pattern, boolean showYear, boolean showWeek, boolean showTime,
                                 boolean showTodayName, boolean withYesterday) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date d = null;
        try {
            // Strict parsing with the caller's pattern comes first; an empty pattern means SHORT.
            SimpleDateFormat in = new SimpleDateFormat(TextUtils.isEmpty(pattern) ? VeDate.SHORT : pattern, Locale.CHINA);
            in.setLenient(false);
            d = in.parse(date.trim());
        } catch (ParseException e) {
            // When the pattern does not fit, VeDate.parse gets a second try with the raw string.
            d = VeDate.parse(date);
        }
        if (d == null) {
            return date;
        }
        // Normalised to yyyy-MM-dd so the VeDate day-name and weekday lookups work whatever
        // pattern the input used.
        String day = VeDate.dateToStr(d);
        StringBuilder sb = new StringBuilder();
        sb.append(new SimpleDateFormat(showYear ? "yyyy年MM月dd日" : "MM月dd日", Locale.CHINA).format(d));
        String label = "";
        // At most one label is added: VeDate.getDay's name first, then yesterday when
        // withYesterday is set, then the weekday if showWeek is on; so tomorrow shows its name
        // rather than its weekday when both flags are set.
        if (showTodayName) {
            label = VeDate.getDay(day);
            if (label.isEmpty() && withYesterday && VeDate.getDays(day, VeDate.getStringDateShort()) == -1) {
                label = "昨天";
            }
        }
        if (label.isEmpty() && showWeek) {
            label = VeDate.getWeekz(day);
        }
        if (!label.isEmpty()) {
            sb.append(' ').append(label);
        }
        // The time is appended last, after any label.
        if (showTime) {
            sb.append(' ').append(new SimpleDateFormat("HH:mm", Locale.CHINA).format(d));
        }
        return sb.toString();
    }
}
