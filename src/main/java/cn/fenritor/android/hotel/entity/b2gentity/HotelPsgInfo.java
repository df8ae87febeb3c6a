package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class HotelPsgInfo implements Serializable {
    private boolean rzr;
    private String ygzj;

    public boolean getRzr() {
        return rzr;
    }

    public String getYgzj() {
        return ygzj;
    }
}
