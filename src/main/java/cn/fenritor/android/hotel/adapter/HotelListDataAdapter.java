package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import java.util.ArrayList;

public class HotelListDataAdapter {
    public HotelListDataAdapter(FragmentActivity p0) {
    }

    public HotelListDataAdapter(FragmentActivity p0, int p1) {
    }

    public ArrayList<Hotel> getListData() {
        // GEN-STUB
        return null;
    }

    public void refresh(ArrayList<Hotel> p0, boolean p1) {
        // GEN-STUB
    }
}
