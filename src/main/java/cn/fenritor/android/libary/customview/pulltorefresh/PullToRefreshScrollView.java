package cn.fenritor.android.libary.customview.pulltorefresh;

import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    public void onRefreshComplete() {
        // GEN-STUB
    }

    public void setMode(String p0) {
        // GEN-STUB
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<ScrollView> p0) {
        // GEN-STUB
    }

    public void setVerticalScrollBarEnabled(boolean p0) {
        // GEN-STUB
    }
}
