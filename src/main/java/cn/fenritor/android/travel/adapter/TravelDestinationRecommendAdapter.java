package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.travel.entity.HotDestinationData;
import java.util.ArrayList;

public class TravelDestinationRecommendAdapter {
    public TravelDestinationRecommendAdapter(FragmentActivity p0) {
    }

    public void refreshData(ArrayList<HotDestinationData> p0) {
        // GEN-STUB
    }
}
