/*
 * Extends BaseResponse with six passenger strings, cjrlx, cjrsj, cjrxm, ph, zjhm and zjlx, each
 * with a plain getter and setter. FlightChangeOrderPassengerInfo has the same six names, plus
 * cjrid, gqf, cj and a Contact converter. This class has no converter, so building a Contact from
 * it means copying the fields by hand.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightGetRefundDetailPassengerInfoResponse extends BaseResponse {
    private String cjrlx;
    private String cjrsj;
    private String cjrxm;
    private String ph;
    private String zjhm;
    private String zjlx;

    public String getCjrlx() {
        return cjrlx;
    }

    public String getCjrsj() {
        return cjrsj;
    }

    public String getCjrxm() {
        return cjrxm;
    }

    public String getPh() {
        return ph;
    }

    public String getZjhm() {
        return zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public void setCjrsj(String cjrsj) {
        this.cjrsj = cjrsj;
    }

    public void setCjrxm(String cjrxm) {
        this.cjrxm = cjrxm;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }
}
