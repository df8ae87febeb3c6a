/*
 * A BaseRequest subclass holding five strings, ph, hbh, cfrq, cfjc and ddjc, each with a plain
 * getter and setter and no checks, so unset fields stay null. The same five names open
 * FlightHandleCheckInRequest and also appear on FlightCheckInTicketInfo.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import java.io.Serializable;

public class FlightCheckInSeatListRequest extends BaseRequest {
    private String ph;
    private String hbh;
    private String cfrq;
    private String cfjc;
    private String ddjc;

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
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
}
