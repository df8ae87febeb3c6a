package cn.fenritor.android.hotel.logic;

import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;

public class HotelMapLogic {
    public static void jumpMap(HotelMapActivity p0, String p1, String p2, CharSequence p3, HotelPoi p4) {
        // GEN-STUB
    }
}
