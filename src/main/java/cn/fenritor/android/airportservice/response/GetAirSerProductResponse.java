/*
 * Getter-only. getCpjh returns the stored list itself, so a caller's changes to it also change
 * this response.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/** 机场的服务产品 cpjh */
public class GetAirSerProductResponse extends BaseResponse {
    private List<AirportServiceProduct> cpjh;

    public List<AirportServiceProduct> getCpjh() {
        return cpjh;
    }
}
