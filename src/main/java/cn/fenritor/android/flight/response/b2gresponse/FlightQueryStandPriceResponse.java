/*
 * Carries one list, jjjh, of FlightQueryStandPriceResponseInfo on top of the BaseResponse fields.
 * The getter returns the list the setter stored, or null if none was set.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import java.util.List;

public class FlightQueryStandPriceResponse extends BaseResponse {
    private List<FlightQueryStandPriceResponseInfo> jjjh;

    public List<FlightQueryStandPriceResponseInfo> getJjjh() {
        return jjjh;
    }

    public void setJjjh(List<FlightQueryStandPriceResponseInfo> jjjh) {
        this.jjjh = jjjh;
    }
}
