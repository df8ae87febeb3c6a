/*
 * Returns a list of hotel orders together with a separate total count of orders.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HotelOrder;
import java.util.ArrayList;

/**
 * 酒店订单列表
 */
public class HoteOrderListResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private ArrayList<HotelOrder> ddjh;// 订单
    /**
     * The total is kept apart from ddjh's size. Comparing the two tells whether more orders exist
     * than were returned.
     */
    private int tct;// 订单总数

    public ArrayList<HotelOrder> getDdjh() {
        return ddjh;
    }

    public void setDdjh(ArrayList<HotelOrder> ddjh) {
        this.ddjh = ddjh;
    }

    public int getTct() {
        return tct;
    }

    public void setTct(int tct) {
        this.tct = tct;
    }

}
