package cn.fenritor.android.commonly.utils;

import android.view.View;
import android.widget.TextView;

public class AnimatorUtils {
    public static void animateForVisableOrGone(View p0, boolean p1, String p2) {
        // GEN-STUB
    }

    public static void translateYCity(TextView p0, boolean p1, int p2) {
        // GEN-STUB
    }

    public static void translateYCity2(TextView p0, boolean p1, int p2) {
        // GEN-STUB
    }
}
