package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class HotelHotCity implements Serializable {
    private String hotelId;

    public CityContent changeTo() {
        // GEN-STUB
        return null;
    }

    public void getGngj() {
        // GEN-STUB
    }

    public String getHotelId() {
        return hotelId;
    }
}
