package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class PoiListRequest extends BaseRequest {
    private String cityId;
    private String value;

    public String getValue() {
        return value;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
