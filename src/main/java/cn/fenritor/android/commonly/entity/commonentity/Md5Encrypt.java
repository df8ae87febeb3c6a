package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class Md5Encrypt implements Serializable {
    public static String md5(String p0) {
        // GEN-STUB
        return null;
    }
}
