package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HotelInfoRequest extends BaseRequest {
    private String jdid;

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }
}
