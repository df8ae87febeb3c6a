package cn.fenritor.android.airportservice.response;

import android.os.Bundle;
import cn.fenritor.android.commonly.response.BaseResponse;

public class AirportServiceCreateOrderResponse extends BaseResponse {
    private Bundle ddbh;

    public Bundle getDdbh() {
        return ddbh;
    }
}
