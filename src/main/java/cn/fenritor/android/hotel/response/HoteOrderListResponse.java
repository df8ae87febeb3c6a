package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HotelOrder;
import java.util.ArrayList;

public class HoteOrderListResponse extends BaseResponse {
    private ArrayList<HotelOrder> ddjh;
    private int tct;

    public ArrayList<HotelOrder> getDdjh() {
        return ddjh;
    }

    public int getTct() {
        return tct;
    }
}
