package cn.fenritor.android.commonly.utils;

public class FormatUtils {
    public static String formatCardShow(String p0) {
        // GEN-STUB
        return null;
    }

    public static String formatDateCarShwo(String p0, boolean p1, boolean p2, boolean p3, boolean p4) {
        // GEN-STUB
        return null;
    }

    public static boolean formatDateShwo(String p0, boolean p1, boolean p2, boolean p3) {
        // GEN-STUB
        return false;
    }

    public static String formatDateShwo(String p0, String p1, boolean p2, boolean p3, boolean p4, boolean p5) {
        // GEN-STUB
        return null;
    }

    public static Object formatDateShwoafterminute(String p0, String p1, boolean p2, boolean p3, boolean p4, boolean p5) {
        // GEN-STUB
        return null;
    }

    public static String formatMessagerDateShwo(String p0) {
        // GEN-STUB
        return null;
    }

    public static String formatPhoneShow(String p0) {
        // GEN-STUB
        return null;
    }

    public static String formatPrice(double p0) {
        // GEN-STUB
        return null;
    }
}
