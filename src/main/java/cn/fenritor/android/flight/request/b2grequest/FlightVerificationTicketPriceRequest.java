package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Price check of a chosen cabin before the order is sent (bookVerify): the search session, the
 * flight, the cabin and its policy.
 */
public class FlightVerificationTicketPriceRequest extends BaseRequest {
    /**
     * Where FlightGetLowFlightRequest and FlightValidWhiteReuqest hold cw, this class holds cwdm;
     * the other three ids keep the same names.
     */
    private String sid;
    private String hbh;
    private String cwdm;
    private String zcid;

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
