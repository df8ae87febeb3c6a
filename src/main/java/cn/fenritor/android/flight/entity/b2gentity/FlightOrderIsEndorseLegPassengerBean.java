/*
 * Holds four text values of one passenger picked for a change, with plain getters and setters.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * A passenger chosen to be changed: name, type, ticket id and number(s).
 */
public class FlightOrderIsEndorseLegPassengerBean implements Serializable {
    /**
     * All four fields start as null and are stored without checks.
     */
    private String cjrxm;
    private String cjrlx;
    private String jpid;
    /**
     * ph is a single String, so if several numbers are present they share one string; nothing here
     * splits them.
     */
    private String ph;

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

    public String getJpid() {
        return jpid;
    }

    public void setJpid(String jpid) {
        this.jpid = jpid;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }
}
