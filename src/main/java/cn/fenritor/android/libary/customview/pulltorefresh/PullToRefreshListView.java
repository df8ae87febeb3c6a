package cn.fenritor.android.libary.customview.pulltorefresh;

import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.ListView;
import cn.fenritor.android.index.adapter.MembercentNewMyTravelAdapter;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(FragmentActivity p0) {
    }

    public PullToRefreshListView(FragmentActivity p0, String p1) {
    }

    public String getRefreshableView() {
        // GEN-STUB
        return null;
    }

    public void onRefreshComplete() {
        // GEN-STUB
    }

    public void onRefreshComplete(int p0) {
        // GEN-STUB
    }

    public void setAdapter(MembercentNewMyTravelAdapter p0) {
        // GEN-STUB
    }

    public void setMode(String p0) {
        // GEN-STUB
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener p0) {
        // GEN-STUB
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<ListView> p0) {
        // GEN-STUB
    }
}
