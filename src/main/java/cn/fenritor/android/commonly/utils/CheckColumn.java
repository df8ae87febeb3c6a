package cn.fenritor.android.commonly.utils;

public class CheckColumn {
    public static boolean checkEmail(String p0) {
        // GEN-STUB
        return false;
    }

    public static boolean checkName(String p0) {
        // GEN-STUB
        return false;
    }

    public static boolean checkPassWord(String p0) {
        // GEN-STUB
        return false;
    }

    public static boolean checkPhone(String p0) {
        // GEN-STUB
        return false;
    }

    public static String checkSFZ(String p0) {
        // GEN-STUB
        return null;
    }

    public static boolean hasDigit(String p0) {
        // GEN-STUB
        return false;
    }

    public static boolean isMobileNO(String p0) {
        // GEN-STUB
        return false;
    }

    public static boolean isNumeric(String p0) {
        // GEN-STUB
        return false;
    }
}
