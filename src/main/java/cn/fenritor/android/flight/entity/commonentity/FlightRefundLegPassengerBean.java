package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;
import java.util.List;

public class FlightRefundLegPassengerBean implements Serializable {
    private List<FlightRefundFlightHbBean> hdjh;
    private String jpid;
    private String ph;
    private double ytje;

    public List<FlightRefundFlightHbBean> getHdjh() {
        return hdjh;
    }

    public String getJpid() {
        return jpid;
    }

    public String getPh() {
        return ph;
    }

    public double getYtje() {
        return ytje;
    }

    public void setHdjh(List<FlightRefundFlightHbBean> hdjh) {
        this.hdjh = hdjh;
    }

    public void setJpid(String jpid) {
        this.jpid = jpid;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setYtje(double ytje) {
        this.ytje = ytje;
    }
}
