/*
 * Returns the orders a booking produced; the result is a list, so one booking can yield more than
 * one order entry.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.HotelOrderCreateInfo;
import java.util.ArrayList;

/**
 * 下单结果
 */
public class HotelOrderCreateResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    /**
     * The list stays null until set, so check it before reading the first entry.
     */
    private ArrayList<HotelOrderCreateInfo> ddjh;// 生成的订单

    public ArrayList<HotelOrderCreateInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(ArrayList<HotelOrderCreateInfo> ddjh) {
        this.ddjh = ddjh;
    }

}
