package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.hotel.inter.HotelInter;

public class RoomNumberAdapter {
    public RoomNumberAdapter(FragmentActivity p0, String[] p1, HotelInter.UpRoomNumberCallBack p2) {
    }

    public void refreshChoose(int p0) {
        // GEN-STUB
    }
}
