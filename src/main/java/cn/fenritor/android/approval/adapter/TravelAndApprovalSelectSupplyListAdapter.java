package cn.fenritor.android.approval.adapter;

import android.widget.ListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.activity.BaseActivity;
import java.util.List;

public class TravelAndApprovalSelectSupplyListAdapter implements ListAdapter {
    public TravelAndApprovalSelectSupplyListAdapter(BaseActivity p0, int p1) {
    }

    public void update(List<TravelAndApprovalGetReimburseListinfos> p0) {
        // GEN-STUB
    }
}
