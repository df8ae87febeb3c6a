package cn.fenritor.android.commonly.utils;

public class PhoneInfoUtils {
    public static String getANDROID_ID() {
        // GEN-STUB
        return null;
    }
}
