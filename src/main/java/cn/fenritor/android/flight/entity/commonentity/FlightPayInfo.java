package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.pay.entity.OrderInfo;
import java.io.Serializable;

public class FlightPayInfo implements Serializable {
    public OrderInfo changeToOrderInfo() {
        // GEN-STUB
        return null;
    }
}
