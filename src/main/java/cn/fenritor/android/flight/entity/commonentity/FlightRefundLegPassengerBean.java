package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;
import java.util.List;

/**
 * A passenger who can be refunded or changed: name, type, certificate, ticket id (jpid) and number(s) (ph, comma-separated), the flights of the ticket (hdjh) and the estimated refund (ytje); ischeck marks it chosen.
 */
public class FlightRefundLegPassengerBean implements Serializable {
    private String cjrxm;
    private String cjrlx;
    private String zjhm;
    private boolean ischeck;
    /**
     * hdjh is null until set, so check it before iterating. It holds the flights of this
     * passenger's ticket, not of the whole order.
     */
    private List<FlightRefundFlightHbBean> hdjh;
    private String jpid;
    /**
     * ph may join several numbers with commas, e.g. "a,b" splits into two. Note that "".split(",")
     * still yields one empty element, so an empty ph gives one blank number.
     */
    private String ph;
    /**
     * ytje is a double that reads 0.0 when unset, the same value as a real zero estimate.
     */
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

    public String getCjrxm() {
        return cjrxm;
    }

    public void setCjrxm(String cjrxm) {
        this.cjrxm = cjrxm;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
