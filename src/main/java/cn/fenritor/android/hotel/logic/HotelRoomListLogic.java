package cn.fenritor.android.hotel.logic;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

public class HotelRoomListLogic {
    public static void formatRoomTypeShow(Activity p0, String p1, String p2, TextView p3, TextView p4, ImageView p5) {
        // GEN-STUB
    }
}
