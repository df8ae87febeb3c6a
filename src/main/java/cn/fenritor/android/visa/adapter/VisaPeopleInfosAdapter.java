package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import java.util.ArrayList;

public class VisaPeopleInfosAdapter {
    public VisaPeopleInfosAdapter(FragmentActivity p0, ArrayList<VisaOrderDetailInfo> p1) {
    }

    public void updateData(ArrayList<VisaOrderDetailInfo> p0) {
        // GEN-STUB
    }
}
