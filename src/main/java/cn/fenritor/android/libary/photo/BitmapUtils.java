package cn.fenritor.android.libary.photo;

public class BitmapUtils {
    public static String Bitmap2StrByBase64(String p0, int p1) {
        // GEN-STUB
        return null;
    }
}
