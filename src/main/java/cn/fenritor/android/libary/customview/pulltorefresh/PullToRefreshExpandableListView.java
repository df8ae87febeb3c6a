package cn.fenritor.android.libary.customview.pulltorefresh;

import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {
    public String getRefreshableView() {
        // GEN-STUB
        return null;
    }

    public void onRefreshComplete() {
        // GEN-STUB
    }

    public void setMode(String p0) {
        // GEN-STUB
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<ExpandableListView> p0) {
        // GEN-STUB
    }
}
