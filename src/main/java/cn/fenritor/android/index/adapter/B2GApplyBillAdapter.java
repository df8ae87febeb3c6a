package cn.fenritor.android.index.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.index.entity.ApplyBillEntity;
import java.util.ArrayList;

public class B2GApplyBillAdapter {
    public B2GApplyBillAdapter(FragmentActivity p0) {
    }

    public void refreshData(ArrayList<ApplyBillEntity> p0) {
        // GEN-STUB
    }
}
