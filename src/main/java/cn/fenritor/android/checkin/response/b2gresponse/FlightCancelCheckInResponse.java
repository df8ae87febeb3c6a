/*
 * Adds one string, gw, to BaseResponse; the airline and record beans use the same name for an
 * airline's website.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;

public class FlightCancelCheckInResponse extends BaseResponse {
    private String gw;

    public String getGw() {
        return gw;
    }

    public void setGw(String gw) {
        this.gw = gw;
    }
}
