/*
 * Pairs the strings hbh and qfrq, the same two fields that CancelB2GFlightSchedule carries. Both
 * are held as set and are null by default.
 */
package cn.fenritor.android.flightdynamic.entity;

import java.io.Serializable;

public class FlightDatas implements Serializable {
    private String hbh;
    private String qfrq;

    public String getHbh() {
        return hbh;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }
}
