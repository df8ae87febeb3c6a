package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.widget.ListAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import java.util.List;

public class SelectTrainStationAdapter implements ListAdapter {
    public SelectTrainStationAdapter(Context p0, List<CityContent> p1, String p2, QueryCityDialogInter p3) {
    }

    public void upDate(List<CityContent> p0) {
        // GEN-STUB
    }
}
