package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import cn.fenritor.android.travel.entity.TravelInfo;
import java.util.ArrayList;

public class TravelDetailsAdapter implements ListAdapter {
    public TravelDetailsAdapter(FragmentActivity p0, ArrayList<TravelInfo> p1) {
    }
}
