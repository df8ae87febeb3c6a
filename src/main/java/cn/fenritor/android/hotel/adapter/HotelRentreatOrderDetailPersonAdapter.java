package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.FragmentActivity;
import java.util.List;

public class HotelRentreatOrderDetailPersonAdapter {
    public HotelRentreatOrderDetailPersonAdapter(FragmentActivity p0, Object p1) {
    }

    public void refreshAdapter(List<Object> p0) {
        // GEN-STUB
    }
}
