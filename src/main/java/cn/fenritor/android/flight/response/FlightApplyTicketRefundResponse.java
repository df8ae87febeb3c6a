package cn.fenritor.android.flight.response;

import android.os.Bundle;
import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightApplyTicketRefundResponse extends BaseResponse {
    private Bundle tpdh;

    public Bundle getTpdh() {
        return tpdh;
    }
}
