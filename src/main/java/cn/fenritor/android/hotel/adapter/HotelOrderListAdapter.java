package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.hotel.entity.HotelOrder;
import java.util.ArrayList;

public class HotelOrderListAdapter {
    public HotelOrderListAdapter(FragmentActivity p0) {
    }

    public int getCount() {
        // GEN-STUB
        return 0;
    }

    public void refresh(ArrayList<HotelOrder> p0, boolean p1) {
        // GEN-STUB
    }
}
