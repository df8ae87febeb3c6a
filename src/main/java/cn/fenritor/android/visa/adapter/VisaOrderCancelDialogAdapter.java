package cn.fenritor.android.visa.adapter;

import android.widget.ListAdapter;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import java.util.ArrayList;
import java.util.List;

public class VisaOrderCancelDialogAdapter implements ListAdapter {
    public VisaOrderCancelDialogAdapter(VisaOrderDetailActivity p0, ArrayList<VisaOrderDetailInfo> p1) {
    }

    public void updateData(List<VisaOrderDetailInfo> p0) {
        // GEN-STUB
    }
}
