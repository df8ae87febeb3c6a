package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.fragment.CommonInvoicesChooseListFragment;
import java.util.List;

public class CommonInvoicesChooseAdapter {
    public CommonInvoicesChooseAdapter(FragmentActivity p0, int p1, int p2, CommonInvoiceInfo p3, CommonInvoicesChooseListFragment.CommonInvoiceInter p4) {
    }

    public void cleanAdapter() {
        // GEN-STUB
    }

    public int getCount() {
        // GEN-STUB
        return 0;
    }

    public List<CommonInvoiceInfo> getData() {
        // GEN-STUB
        return null;
    }

    public void refreshData(List<CommonInvoiceInfo> p0) {
        // GEN-STUB
    }
}
