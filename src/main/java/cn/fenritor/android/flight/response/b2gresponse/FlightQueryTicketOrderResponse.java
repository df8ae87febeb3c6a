/*
 * Wraps a ddjh list of FlightOrderListInfo on top of BaseResponse. The value is kept exactly as
 * set, and it reads as null before any set.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListInfo;

import java.util.List;

public class FlightQueryTicketOrderResponse extends BaseResponse {
    private List<FlightOrderListInfo> ddjh;

    public List<FlightOrderListInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<FlightOrderListInfo> ddjh) {
        this.ddjh = ddjh;
    }
}
