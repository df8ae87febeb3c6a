package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetOrderListResponse extends BaseResponse {
    private String ddjh;
    private int total;

    public String getDdjh() {
        return ddjh;
    }

    public int getTotal() {
        return total;
    }
}
