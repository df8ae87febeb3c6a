package cn.fenritor.android.flightdynamic.request;

public class CancelB2GFlightSchedule {
    private String hbh;
    private String qfrq;

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    public String toXML() {
        // GEN-STUB
        return null;
    }
}
