package cn.fenritor.android.rentcar.logic;

import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;

public class RentCarLogic {
    public static void dismissDialog() {
        // GEN-STUB
    }

    public static int getDistance(double p0, double p1, double p2, double p3) {
        // GEN-STUB
        return 0;
    }

    public static void showParityDialog(RentCarSpecialModelListActivity p0) {
        // GEN-STUB
    }
}
