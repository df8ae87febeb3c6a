package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Small helpers for handlers: MD5, dates, paging, distances. */
public final class Util {
    private Util() {
    }

    /** Lower-case hex MD5 of the UTF-8 text (what Md5Encrypt.md5 sends for a password). */
    public static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Today as yyyy-MM-dd. */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The date days after (or before, when negative) the yyyy-MM-dd date. */
    public static String addDays(String date, int days) {
        Date d = parseDate(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d == null ? new Date() : d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Parses yyyy-MM-dd (also the date part of "yyyy-MM-dd HH:mm[:ss]"); null when unreadable. */
    public static Date parseDate(String s) {
        if (s == null || s.trim().length() < 8) {
            return null;
        }
        String t = s.trim();
        if (t.length() > 10) {
            t = t.substring(0, 10);
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(t);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Day of week of a yyyy-MM-dd date, 1 = Monday ... 7 = Sunday; 0 when unreadable. */
    public static int weekday(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int w = c.get(Calendar.DAY_OF_WEEK); // 1 = Sunday
        return w == Calendar.SUNDAY ? 7 : w - 1;
    }

    /** Days from a to b (yyyy-MM-dd); 0 when either is unreadable. */
    public static int daysBetween(String a, String b) {
        Date x = parseDate(a);
        Date y = parseDate(b);
        if (x == null || y == null) {
            return 0;
        }
        return (int) Math.round((y.getTime() - x.getTime()) / 86400000d);
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The page of a list that start/count select (start is an offset; a count of 0 or less means
     * all).
     */
    public static <T> List<T> page(List<T> all, int start, int count) {
        int from = Math.max(0, Math.min(start, all.size()));
        int to = count <= 0 ? all.size() : Math.min(all.size(), from + count);
        return new ArrayList<>(all.subList(from, to));
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000d;
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1);
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A money amount as text without needless decimals: 1200.0 → "1200", 99.5 → "99.5". */
    public static String money(double v) {
        if (Math.abs(v - Math.rint(v)) < 1e-9) {
            return String.valueOf((long) Math.rint(v));
        }
        return String.valueOf(Math.round(v * 100) / 100d);
    }

    /** True for an 11-digit mainland mobile number. */
    public static boolean isPhone(String s) {
        return s != null && s.trim().matches("1\\d{10}");
    }
}
