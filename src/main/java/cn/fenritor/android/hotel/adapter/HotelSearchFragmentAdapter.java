package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.Fragment;
import java.util.ArrayList;

public class HotelSearchFragmentAdapter {
    public HotelSearchFragmentAdapter(ArrayList<String> p0, ArrayList<Fragment> p1) {
    }
}
