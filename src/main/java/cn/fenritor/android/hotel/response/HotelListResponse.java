/*
 * Returns a list of hotels matching a search, together with the total number of matches.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import java.util.ArrayList;

/**
 * 酒店列表
 */
public class HotelListResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private ArrayList<Hotel> jdjh;// 酒店
    /**
     * Compare this total with the number of hotels already loaded to decide whether another page
     * exists; it reads 0 when never set.
     */
    private int total;// 满足条件的酒店总数

    public ArrayList<Hotel> getJdjh() {
        return jdjh;
    }

    public void setJdjh(ArrayList<Hotel> jdjh) {
        this.jdjh = jdjh;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
