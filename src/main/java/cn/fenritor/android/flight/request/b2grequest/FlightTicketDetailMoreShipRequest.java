/*
 * Carries two strings, hbh and sid, on top of BaseRequest. Both stay null until set, and neither
 * is checked here.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightTicketDetailMoreShipRequest extends BaseRequest {
    private String hbh;
    private String sid;

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getHbh() {
        return hbh;
    }

    public String getSid() {
        return sid;
    }
}
