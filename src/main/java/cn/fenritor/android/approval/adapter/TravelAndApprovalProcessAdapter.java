package cn.fenritor.android.approval.adapter;

import android.widget.ListAdapter;
import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import java.util.List;

public class TravelAndApprovalProcessAdapter implements ListAdapter {
    public TravelAndApprovalProcessAdapter(TravelAndApprovalProcessActivity p0, List<String> p1) {
    }
}
