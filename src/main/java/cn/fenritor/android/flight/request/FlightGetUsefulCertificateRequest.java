/*
 * Carries hcid and sid, keys that the international low-flight, verify and booking requests also
 * send, each null until set.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightGetUsefulCertificateRequest extends BaseRequest {
    private String hcid;
    private String sid;

    public void setHcid(String hcid) {
        this.hcid = hcid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getHcid() {
        return hcid;
    }

    public String getSid() {
        return sid;
    }
}
