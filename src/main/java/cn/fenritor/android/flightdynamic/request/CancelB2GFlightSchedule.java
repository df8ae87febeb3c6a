/*
 * A BaseRequest that carries hbh and qfrq. Both fields hold whatever the setters received and stay
 * null until they are set.
 */
package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CancelB2GFlightSchedule extends BaseRequest {
    private String hbh;
    private String qfrq;

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }


    public String getHbh() {
        return hbh;
    }

    public String getQfrq() {
        return qfrq;
    }
}
