package cn.fenritor.android.flight.response.b2gresponse;

import android.os.Bundle;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import java.util.List;

public class FlightGetOrderInfoByNoResponse extends BaseResponse {
    private List<FlightOrderDetailPassengerInfo> cjrjh;
    private FlightOrderDetailTravelInfo clxx;
    private FlightOrderDeliveryAndInvoiceInfo fppsxx;
    private FlightGetOrderBaseInfo jbxx;
    private List<FlightPayInfo> jgzcjh;
    private Bundle orn;
    private List<FlightOrderPayInfo> zfxxjh;

    public List<FlightOrderDetailPassengerInfo> getCjrjh() {
        return cjrjh;
    }

    public FlightOrderDetailTravelInfo getClxx() {
        return clxx;
    }

    public FlightOrderDeliveryAndInvoiceInfo getFppsxx() {
        return fppsxx;
    }

    public FlightGetOrderBaseInfo getJbxx() {
        return jbxx;
    }

    public List<FlightPayInfo> getJgzcjh() {
        return jgzcjh;
    }

    public Bundle getOrn() {
        return orn;
    }

    public List<FlightOrderPayInfo> getZfxxjh() {
        return zfxxjh;
    }

    public void setOrn(Bundle orn) {
        this.orn = orn;
    }
}
