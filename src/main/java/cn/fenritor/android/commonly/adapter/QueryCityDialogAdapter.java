package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.widget.ListAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import java.util.List;

public class QueryCityDialogAdapter implements ListAdapter {
    public QueryCityDialogAdapter(Context p0, List<CityContent> p1, String p2, int p3) {
    }
}
