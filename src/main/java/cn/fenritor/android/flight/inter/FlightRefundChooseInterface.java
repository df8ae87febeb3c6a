package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import java.util.List;

public class FlightRefundChooseInterface {
    public void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> p0) {
        // GEN-STUB
    }
}
