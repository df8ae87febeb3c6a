package cn.fenritor.android.commonly.utils;

import android.view.View;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;

public class StatusBarUtil {
    public static View createStatusBarView(TravelH5QuerySearchActivity p0, int p1) {
        // GEN-STUB
        return null;
    }

    public static View createTranslucentStatusBarView(TravelQuerySearchActivity p0, int p1) {
        // GEN-STUB
        return null;
    }
}
