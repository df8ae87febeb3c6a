package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import java.util.List;

public class CityListCallBack {
    public void refreshView(List<CityContent> p0) {
        // GEN-STUB
    }
}
