package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderPrderPlan implements Serializable {
    private ArrayList<RoomCheckinInfo> fjjh;
    private String fxid;
    private String jgjhid;

    public void setFjjh(ArrayList<RoomCheckinInfo> fjjh) {
        this.fjjh = fjjh;
    }

    public void setFxid(String fxid) {
        this.fxid = fxid;
    }

    public void setJgjhid(String jgjhid) {
        this.jgjhid = jgjhid;
    }
}
