package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import java.util.ArrayList;

public class HotelListResponse extends BaseResponse {
    private ArrayList<Hotel> jdjh;
    private int total;

    public ArrayList<Hotel> getJdjh() {
        return jdjh;
    }

    public int getTotal() {
        return total;
    }
}
