/*
 * One item of wbsxjh. FlightTicketDetailResInfo counts it when either value is non-empty but
 * builds its text only from wbsxsm.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightViolationInfo implements Serializable {
    private String wbsxdm;
    private String wbsxsm;

    public String getWbsxdm() {
        return wbsxdm;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }
}
