package cn.fenritor.android.commonly.utils;

import java.io.File;

public class FileUtils {
    public static boolean copyFile(File p0, String p1) {
        // GEN-STUB
        return false;
    }

    public static void write(File p0, String p1) {
        // GEN-STUB
    }
}
