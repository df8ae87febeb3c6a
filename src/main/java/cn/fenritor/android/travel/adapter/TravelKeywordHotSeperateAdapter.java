package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import cn.fenritor.android.travel.entity.TravelKeywordHotSeperateinfos;
import java.util.ArrayList;
import java.util.List;

public class TravelKeywordHotSeperateAdapter implements ListAdapter {
    public TravelKeywordHotSeperateAdapter(FragmentActivity p0, ArrayList<TravelKeywordHotSeperateinfos> p1) {
    }

    public void refreshData(List<TravelKeywordHotSeperateinfos> p0) {
        // GEN-STUB
    }
}
