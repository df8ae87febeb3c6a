package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import java.util.ArrayList;

public class VisaOrderRefundPeopleInfoAdapter {
    public VisaOrderRefundPeopleInfoAdapter(FragmentActivity p0, ArrayList<VisaOrderRefundDetails> p1) {
    }

    public void updateData(ArrayList<VisaOrderRefundDetails> p0) {
        // GEN-STUB
    }
}
