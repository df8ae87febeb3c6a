package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.widget.ListAdapter;
import cn.fenritor.android.approval.entity.SelectTrainCityinfos;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.CityListCallBack;
import java.util.List;
import java.util.Map;

public class SelectTrainCityAdapter implements ListAdapter {
    public SelectTrainCityAdapter(Context p0, List<SelectTrainCityinfos> p1, Map<String, List<CityContent>> p2, CityListCallBack p3) {
    }
}
