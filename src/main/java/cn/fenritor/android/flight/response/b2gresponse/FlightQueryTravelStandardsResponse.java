package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer of queryTravelStandards: the standard as text (clbz) and the trip control of the
 * travellers' approved trip, if any (xckz).
 */
public class FlightQueryTravelStandardsResponse extends BaseResponse {
    private String clbz;
    /**
     * xckz is null when there is no approved trip, so callers check it before reading the trip
     * control.
     */
    private TravelXckzInfo xckz;

    public String getClbz() {
        return clbz;
    }

    public void setClbz(String clbz) {
        this.clbz = clbz;
    }

    public TravelXckzInfo getXckz() {
        return xckz;
    }

    public void setXckz(TravelXckzInfo xckz) {
        this.xckz = xckz;
    }
}
