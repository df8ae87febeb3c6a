/*
 * Holds a list of FlightInternationalbookVerifyPriceInfo entries, jgjh, and a string, zt. Unlike
 * FlightBookVerifyResponse there is no numeric field here, so every value stays null until set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightInternationalbookVerifyPriceInfo;
import java.util.List;

public class FlightInternationalbookVerifyResponse extends BaseResponse {
    private List<FlightInternationalbookVerifyPriceInfo> jgjh;
    private String zt;

    public List<FlightInternationalbookVerifyPriceInfo> getJgjh() {
        return jgjh;
    }

    public String getZt() {
        return zt;
    }

    public void setJgjh(List<FlightInternationalbookVerifyPriceInfo> jgjh) {
        this.jgjh = jgjh;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
