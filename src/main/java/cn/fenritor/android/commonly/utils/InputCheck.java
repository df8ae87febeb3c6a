package cn.fenritor.android.commonly.utils;

public class InputCheck {
    public static boolean checkPhone(String p0) {
        // GEN-STUB
        return false;
    }

    public static boolean checkSFZ(String p0) {
        // GEN-STUB
        return false;
    }

    public static boolean isValidDate(String p0) {
        // GEN-STUB
        return false;
    }
}
