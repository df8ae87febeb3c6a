package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightRefundFlightHbBean implements Serializable {
    private String hdid;

    public String getHdid() {
        return hdid;
    }

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }
}
