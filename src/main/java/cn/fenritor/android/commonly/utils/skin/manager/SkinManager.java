package cn.fenritor.android.commonly.utils.skin.manager;

import android.app.Activity;
import android.content.Context;

public class SkinManager {
    public void apply(Activity p0) {
        // GEN-STUB
    }

    public void copyApkFromAssets(Context p0, String p1, String p2) {
        // GEN-STUB
    }

    public static SkinManager getInstance() {
        // GEN-STUB
        return null;
    }

    public void init(Context p0) {
        // GEN-STUB
    }
}
