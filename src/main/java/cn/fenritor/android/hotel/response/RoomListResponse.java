/*
 * Holds the room types with their price plans (fxlb) and one hotel picture address (tpdz). fxlb is
 * kept as the ArrayList that was set, and nothing here checks it for null or empty.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import java.util.ArrayList;

/**
 * 房型及价格计划
 */
public class RoomListResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private ArrayList<HotelRoom> fxlb;// 房型列表
    private String tpdz;// 酒店图片

    public ArrayList<HotelRoom> getFxlb() {
        return fxlb;
    }

    public void setFxlb(ArrayList<HotelRoom> fxlb) {
        this.fxlb = fxlb;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }

}
