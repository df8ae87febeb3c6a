/*
 * Holds two text values, cxrid and cxrlx, with plain setters and getters and no checks.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightTravelPassengerInfo implements Serializable {
    private String cxrid;
    private String cxrlx;

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public String getCxrid() {
        return cxrid;
    }

    public String getCxrlx() {
        return cxrlx;
    }
}
