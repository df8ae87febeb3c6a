package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import java.io.Serializable;

public class FlightOrderPayInfo implements Serializable {
    public CommonOrderDetailPayInfo changeToPayInfo() {
        // GEN-STUB
        return null;
    }
}
