/*
 * Callback invoked with the city picked in a city selection dialog.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

/**
 * 城市选择对话框：选中城市回调
 */
public interface QueryCityDialogInter {
    void ChooseCityContent(CityContent cityContent);
}
