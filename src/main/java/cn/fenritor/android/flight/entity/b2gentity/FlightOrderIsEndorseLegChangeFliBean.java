package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * A flight chosen to be changed: its id (hdid), number, airports (cfcs, ddcs), cabin and its
 * discount, and its departure "yyyy-MM-dd HH:mm" (cfjc: the cabin list drops the original cabin
 * when the new flight leaves the same day).
 */
public class FlightOrderIsEndorseLegChangeFliBean implements Serializable {
    /**
     * Only the leading "yyyy-MM-dd", 10 characters, matters for the same-day test. A null or
     * shorter cfjc carries no date to compare.
     */
    private String cfjc;
    private String hdid;
    private String hbh;
    private String cfcs;
    private String ddcs;
    private String cwdm;
    /**
     * cwzk is a string here; parse it, and handle null, before any arithmetic.
     */
    private String cwzk;

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getHdid() {
        return hdid;
    }

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public String getCwzk() {
        return cwzk;
    }

    public void setCwzk(String cwzk) {
        this.cwzk = cwzk;
    }
}
