package cn.fenritor.android.commonly.utils;

public class DesEncode {
    public static String encryptBase64(String p0) {
        // GEN-STUB
        return null;
    }
}
