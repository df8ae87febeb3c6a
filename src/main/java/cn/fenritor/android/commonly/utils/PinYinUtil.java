package cn.fenritor.android.commonly.utils;

public class PinYinUtil {
    public static boolean getPinYin(String p0) {
        // GEN-STUB
        return false;
    }
}
