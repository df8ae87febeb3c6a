package cn.fenritor.android.flightdynamic.request;

public class CustomB2GFlightSchedule {
    private String hbh;
    private String hc;
    private String lxdh;
    private String qfrq;

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    public String toXML() {
        // GEN-STUB
        return null;
    }
}
