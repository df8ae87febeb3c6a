package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;

public class DensityUtil {
    public static int dip2px(TravelAndApprovalAddApplyActivity p0, int p1) {
        // GEN-STUB
        return 0;
    }
}
