package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import java.util.ArrayList;

public class VisaListExpandableAdapter {
    public VisaListExpandableAdapter(FragmentActivity p0, ArrayList<VisaListTopiteminfos> p1, PullToRefreshExpandableListView p2) {
    }

    public void update(String p0, boolean p1) {
        // GEN-STUB
    }
}
