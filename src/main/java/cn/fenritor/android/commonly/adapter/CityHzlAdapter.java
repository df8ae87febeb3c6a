package cn.fenritor.android.commonly.adapter;

import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import java.util.List;

public class CityHzlAdapter {
    public CityHzlAdapter(CityHzlListViewActivity p0, String p1) {
    }

    public int getCountForSection(int p0) {
        // GEN-STUB
        return 0;
    }

    public void resreshData(List<CityContentGroupData> p0) {
        // GEN-STUB
    }
}
