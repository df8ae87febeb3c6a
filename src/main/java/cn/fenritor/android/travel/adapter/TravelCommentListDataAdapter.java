package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;

public class TravelCommentListDataAdapter {
    public TravelCommentListDataAdapter(FragmentActivity p0) {
    }

    public void refreshData(String p0, boolean p1) {
        // GEN-STUB
    }
}
