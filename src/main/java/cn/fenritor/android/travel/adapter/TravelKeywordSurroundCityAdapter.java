package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import java.util.ArrayList;

public class TravelKeywordSurroundCityAdapter {
    public TravelKeywordSurroundCityAdapter(FragmentActivity p0, ArrayList<TravelKeywordHotCityinfos> p1) {
    }

    public void refreshData(String p0) {
        // GEN-STUB
    }
}
