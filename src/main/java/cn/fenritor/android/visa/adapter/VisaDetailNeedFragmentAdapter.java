package cn.fenritor.android.visa.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import cn.fenritor.android.hotel.entity.b2gentity.Item;
import java.util.ArrayList;
import java.util.List;

public class VisaDetailNeedFragmentAdapter {
    public VisaDetailNeedFragmentAdapter(FragmentManager p0, ArrayList<Fragment> p1, FragmentActivity p2, Object p3) {
    }

    public void updateFragmentData(ArrayList<Fragment> p0, List<Item> p1) {
        // GEN-STUB
    }
}
