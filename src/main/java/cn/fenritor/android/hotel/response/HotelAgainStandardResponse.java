/*
 * Reports whether a booking breaks travel policy after a recheck, and lists the guests who break
 * it.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import java.util.ArrayList;

/**
 * 差标复查结果（againStandardHotelTicket）
 */
public class HotelAgainStandardResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    /**
     * Compare with "1".equals(sfwb); a null or any other value then counts as no breach.
     */
    private String sfwb;// 是否违背：1违背
    private ArrayList<AgainStandardHotel> wbjh;// 违背差标的入住人

    public String getSfwb() {
        return sfwb;
    }

    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }

    public ArrayList<AgainStandardHotel> getWbjh() {
        return wbjh;
    }

    public void setWbjh(ArrayList<AgainStandardHotel> wbjh) {
        this.wbjh = wbjh;
    }

}
