package cn.fenritor.android.flight.response;

import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import java.util.List;

public class FlightRefundLegRes {
    private List<FlightRefundLegPassengerBean> cjrjh;
    private boolean success;

    public List<FlightRefundLegPassengerBean> getCjrjh() {
        return cjrjh;
    }

    public boolean isSuccess() {
        return success;
    }
}
