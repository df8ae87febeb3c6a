/*
 * Holds a response that adds four values to BaseResponse: a list of
 * FlightGetRefundDetailPassengerInfoResponse in cjrjh, a list of FlightGetRefundHbInfoResponse in
 * hdjh, one FlightGetRefundBaseInfo in jbxx and the string orn. Each setter stores the reference
 * it is given and each getter returns it. Nothing is checked or copied, so a field reads as null
 * until its setter has run.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import java.util.List;

public class FlightGetRefundInfoByNoResponse extends BaseResponse {
    private List<FlightGetRefundDetailPassengerInfoResponse> cjrjh;
    private List<FlightGetRefundHbInfoResponse> hdjh;
    private FlightGetRefundBaseInfo jbxx;
    private String orn;

    public List<FlightGetRefundDetailPassengerInfoResponse> getCjrjh() {
        return cjrjh;
    }

    public List<FlightGetRefundHbInfoResponse> getHdjh() {
        return hdjh;
    }

    public FlightGetRefundBaseInfo getJbxx() {
        return jbxx;
    }

    public String getOrn() {
        return orn;
    }

    public void setCjrjh(List<FlightGetRefundDetailPassengerInfoResponse> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public void setHdjh(List<FlightGetRefundHbInfoResponse> hdjh) {
        this.hdjh = hdjh;
    }

    public void setJbxx(FlightGetRefundBaseInfo jbxx) {
        this.jbxx = jbxx;
    }

    public void setOrn(String orn) {
        this.orn = orn;
    }
}
