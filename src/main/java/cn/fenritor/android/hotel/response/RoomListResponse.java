package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import java.util.ArrayList;

public class RoomListResponse extends BaseResponse {
    private ArrayList<HotelRoom> fxlb;
    private String tpdz;

    public ArrayList<HotelRoom> getFxlb() {
        return fxlb;
    }

    public String getTpdz() {
        return tpdz;
    }
}
