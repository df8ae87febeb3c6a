package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * A flight of an order that can be refunded or changed: its id (hdid), number, departure "yyyy-MM-dd HH:mm", airports and cabin; ischeck marks it chosen on the screen.
 */
public class FlightRefundFlightHbBean implements Serializable {
    private String hbh;
    /**
     * cfsj is text in "yyyy-MM-dd HH:mm". Parse it with exactly that pattern, because a value with
     * seconds or a different separator will fail.
     */
    private String cfsj;
    private String cfjc;
    private String ddjc;
    private String cwdm;
    /**
     * Starts false, so no flight counts as chosen until setIscheck(true) is called.
     */
    private boolean ischeck;
    private String hdid;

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

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
