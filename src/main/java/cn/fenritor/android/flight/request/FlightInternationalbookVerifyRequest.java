/*
 * Sends the same sid, hcid, cwid and zcid as the international booking request, plus a passenger
 * list of InternationalbookVerifyPassengerInfo; every field is null until set.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.InternationalbookVerifyPassengerInfo;
import java.util.List;

public class FlightInternationalbookVerifyRequest extends BaseRequest {
    /**
     * The element type is InternationalbookVerifyPassengerInfo, not the
     * FlightBookTicketContactInfo used by the booking request's cjrjh, so the same passengers are
     * held in two shapes.
     */
    private List<InternationalbookVerifyPassengerInfo> cjrjh;
    private String cwid;
    private String hcid;
    private String sid;
    private String zcid;

    public void setCjrjh(List<InternationalbookVerifyPassengerInfo> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public void setCwid(String cwid) {
        this.cwid = cwid;
    }

    public void setHcid(String hcid) {
        this.hcid = hcid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public List<InternationalbookVerifyPassengerInfo> getCjrjh() {
        return cjrjh;
    }

    public String getCwid() {
        return cwid;
    }

    public String getHcid() {
        return hcid;
    }

    public String getSid() {
        return sid;
    }

    public String getZcid() {
        return zcid;
    }
}
