package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * A new flight of a change: the original flight it replaces (yhdid) and the new flight's session,
 * number, date, cabin and policy.
 */
public class FlightChangeTicketSegmentInfo implements Serializable {
    /**
     * All six fields are plain strings with no validation. One instance describes exactly one
     * replaced flight, since it holds a single yhdid.
     */
    private String yhdid;
    private String sid;
    private String hbh;
    private String cfrq;
    private String cwdm;
    private String zcid;

    public String getYhdid() {
        return yhdid;
    }

    public void setYhdid(String yhdid) {
        this.yhdid = yhdid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }
}
