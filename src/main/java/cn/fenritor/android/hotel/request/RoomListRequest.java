package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RoomListRequest extends BaseRequest {
    private String jdid;

    public String getJdid() {
        return jdid;
    }
}
