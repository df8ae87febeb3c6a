/*
 * Getter-only; ddbh can only be filled by whatever builds the response, such as
 * PraseUtils.parseJson.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/** 机场服务下单结果：订单号 ddbh */
public class AirportServiceCreateOrderResponse extends BaseResponse {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }
}
