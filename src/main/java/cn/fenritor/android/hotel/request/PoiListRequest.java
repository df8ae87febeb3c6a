/*
 * Pairs a city ID with a keyword for a place search; both are plain strings kept as given.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 按城市和关键字查询地点；酒店查询页用它按城市取商圈和地铁关键字
 */
public class PoiListRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String cityId;// 城市编号
    /**
     * The keyword is stored untouched, with no trimming and no blank check.
     */
    private String value;// 关键字

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
