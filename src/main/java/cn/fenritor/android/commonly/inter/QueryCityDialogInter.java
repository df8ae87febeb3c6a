package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

public class QueryCityDialogInter {
    public void ChooseCityContent(CityContent p0) {
        // GEN-STUB
    }
}
