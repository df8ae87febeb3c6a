/*
 * Callback that hands over a list of city entries so a view can refresh.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import java.util.List;

/**
 * 城市列表刷新回调
 */
public interface CityListCallBack {
    void refreshView(List<CityContent> contentList);
}
