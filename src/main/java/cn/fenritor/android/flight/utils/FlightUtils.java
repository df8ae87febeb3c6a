package cn.fenritor.android.flight.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display helpers of the flight module: prices, discounts, seat counts, cabin class names and
 * dates.
 */
public class FlightUtils {
    private static FlightUtils flightUtils;
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Lazy and unsynchronized. Two instances would act the same, because the class keeps no state.
     */
    public static FlightUtils getInstance() {
        if (flightUtils == null) {
            flightUtils = new FlightUtils();
        }
        return flightUtils;
    }

    /**
     * A price without trailing zeros: 1000.0 gives "1000", 999.50 gives "999.5", 0 gives "0".
     * Rounded to two decimals first.
     */
    public static String formatPrice(double price) {
        // Going through String.valueOf keeps the printed decimal, so 2.675 rounds to 2.68.
        // Building from the double directly would give 2.67.
        BigDecimal decimal = new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Zero, including values that round to zero such as 0.004, always prints "0".
        if (decimal.signum() == 0) {
            return "0";
        }
        // toPlainString avoids exponent form: 1000.00 stripped is 1E+3, which prints here as
        // "1000".
        return decimal.stripTrailingZeros().toPlainString();
    }

    /**
     * The discount shown after a fare, from the discount times 100: 75 gives "7.5折", 100 and more
     * give "全价".
     */
    public static String controrDiscountShow(double discount) {
        if (discount >= 100) {
            return "全价";
        }
        // Zero or a negative discount shows nothing rather than "0折".
        if (discount <= 0) {
            return "";
        }
        // 85 gives 8.5, shown as "8.5折". 90 gives "9折" and 72.5 gives "7.25折".
        return formatPrice(discount / 10) + "折";
    }

    /**
     * Remaining seats as the airlines send them: a digit is the exact count, "A" means nine or
     * more. Nine or more shows "≥9张", fewer shows "剩N张", none shows "售完".
     */
    public CharSequence fromatSeatNum(String seatnum) {
        if (TextUtils.isEmpty(seatnum)) {
            return "";
        }
        // Trimmed first, so " 5" and "A " are read. Any other text is shown as sent.
        String num = seatnum.trim();
        if ("A".equalsIgnoreCase(num)) {
            return "≥9张";
        }
        try {
            int count = Integer.parseInt(num);
            // Negative counts also show as sold out.
            if (count <= 0) {
                return "售完";
            } else if (count >= 9) {
                return "≥9张";
            }
            return "剩" + count + "张";
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * The name of a cabin display class (cwxsfl): 1001 special offer and 1002 special price are
     * economy fares, 3001 economy, 4001 premium economy, 5001 business, 6001 first. Other values
     * are shown as they are.
     */
    public String getFlightCabName(String cwxsfl) {
        if (TextUtils.isEmpty(cwxsfl)) {
            return "";
        }
        if ("1001".equals(cwxsfl)) {
            return "特惠经济舱";
        } else if ("1002".equals(cwxsfl)) {
            return "特价经济舱";
        } else if ("3001".equals(cwxsfl)) {
            return "经济舱";
        } else if ("4001".equals(cwxsfl)) {
            return "明珠舱";
        } else if ("5001".equals(cwxsfl)) {
            return "公务舱";
        } else if ("6001".equals(cwxsfl)) {
            return "头等舱";
        }
        return cwxsfl;
    }

    /**
     * Formats a date given in format. The flags add, in this order, the year ("2020年"), month and
     * day ("05月01日"), the weekday ("周五") and the time ("08:30"). A date that does not parse is
     * returned unchanged.
     */
    public String formatDateShwo(String date, String format, boolean showyear, boolean showmonthday, boolean showweek, boolean showtime) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date d;
        try {
            // The default pattern is used when format is empty. Parsing ignores trailing text, so
            // "2020-05-01 08:30" with the default pattern loses its time, and showtime then prints
            // "00:00".
            d = new SimpleDateFormat(TextUtils.isEmpty(format) ? "yyyy-MM-dd" : format, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return date;
        }
        StringBuilder sb = new StringBuilder();
        if (showyear) {
            sb.append(new SimpleDateFormat("yyyy年", Locale.CHINA).format(d));
        }
        if (showmonthday) {
            sb.append(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(d));
        }
        if (showweek) {
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            // Only the weekday and the time get a leading space. Year and month-day join directly,
            // as in "2020年05月01日 周五 08:30".
            if (sb.length() > 0) {
                sb.append(" ");
            }
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one indexes WEEKS, which starts at
            // Sunday.
            sb.append(WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1]);
        }
        if (showtime) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(new SimpleDateFormat("HH:mm", Locale.CHINA).format(d));
        }
        return sb.toString();
    }

    /** The flight time "H:MM" as "2小时35分"; other text is returned unchanged, empty as "--". */
    public static String formatFlyTime(String fxsj) {
        if (TextUtils.isEmpty(fxsj)) {
            return "--";
        }
        String[] split = fxsj.split(":");
        // "2:35:00" has three parts and is returned unchanged.
        if (split.length != 2) {
            return fxsj;
        }
        try {
            int hours = Integer.parseInt(split[0].trim());
            int minutes = Integer.parseInt(split[1].trim());
            // "2:05" gives "2小时5分" and "0:40" gives "40分". Minutes are not zero-padded.
            return (hours > 0 ? hours + "小时" : "") + minutes + "分";
        } catch (NumberFormatException e) {
            return fxsj;
        }
    }

    /** The airline code of a flight number: "*CA1234" gives "CA"; "" when too short. */
    public static String getAirlineCode(String hbh) {
        if (TextUtils.isEmpty(hbh)) {
            return "";
        }
        // Every "*" is removed, not only a leading one.
        String code = hbh.replace("*", "");
        return code.length() < 2 ? "" : code.substring(0, 2);
    }
}
