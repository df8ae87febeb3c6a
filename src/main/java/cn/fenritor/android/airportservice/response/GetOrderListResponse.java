/*
 * Getter-only. total is a primitive int and reads 0 until it is filled, while ddjh reads null
 * until it is filled.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.AirportServiceOrderInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/** 机场服务订单列表：本页订单 ddjh，总数 total */
public class GetOrderListResponse extends BaseResponse {
    private List<AirportServiceOrderInfo> ddjh;
    private int total;

    public List<AirportServiceOrderInfo> getDdjh() {
        return ddjh;
    }

    public int getTotal() {
        return total;
    }
}
