/*
 * Adds the list hkjh of FlightCheckInAirwaysInfo to BaseResponse. The getter returns the stored
 * list itself, which is null until it is set, so callers must handle a missing list.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.checkin.entity.FlightCheckInAirwaysInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class FlightCheckInAirwaysResponse extends BaseResponse {
    private List<FlightCheckInAirwaysInfo> hkjh;

    public List<FlightCheckInAirwaysInfo> getHkjh() {
        return hkjh;
    }

    public void setHkjh(List<FlightCheckInAirwaysInfo> hkjh) {
        this.hkjh = hkjh;
    }
}
