package cn.fenritor.android.commonly.adapter;

import android.widget.ListAdapter;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import java.util.ArrayList;

public class HzlSearshAdapter implements ListAdapter {
    public HzlSearshAdapter(CityHzlListViewActivity p0, String p1) {
    }

    public void resreshData(ArrayList<HzlBen> p0) {
        // GEN-STUB
    }
}
