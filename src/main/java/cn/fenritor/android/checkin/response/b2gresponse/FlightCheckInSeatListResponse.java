/*
 * Adds a string jx and the list zwjh of FlightCheckInSeatInfo to BaseResponse; in each seat only
 * the row pai is an int and the rest are strings. Both fields stay null until set.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.checkin.entity.FlightCheckInSeatInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class FlightCheckInSeatListResponse extends BaseResponse {
    private String jx;
    private List<FlightCheckInSeatInfo> zwjh;

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public List<FlightCheckInSeatInfo> getZwjh() {
        return zwjh;
    }

    public void setZwjh(List<FlightCheckInSeatInfo> zwjh) {
        this.zwjh = zwjh;
    }
}
