/*
 * Adds the list ddjh of FlightCheckInOrderInfo records to BaseResponse. The getter hands back the
 * stored list itself, which is null until setDdjh is called.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.checkin.entity.FlightCheckInOrderInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class FlightCheckInSearchOrderResponse extends BaseResponse {
    private List<FlightCheckInOrderInfo> ddjh;

    public List<FlightCheckInOrderInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<FlightCheckInOrderInfo> ddjh) {
        this.ddjh = ddjh;
    }
}
