package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class RefundOrderRoomInfo implements Serializable {
    private String firstNightPrice;

    public String getFirstNightPrice() {
        return firstNightPrice;
    }
}
