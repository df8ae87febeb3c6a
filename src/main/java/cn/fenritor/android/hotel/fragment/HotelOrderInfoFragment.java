package cn.fenritor.android.hotel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.hotel.inter.HotelInter;

public class HotelOrderInfoFragment extends BaseFragment {
    public HotelOrderInfoFragment(int p0, HotelInter.HotelInflCallBack p1) {
    }
}
