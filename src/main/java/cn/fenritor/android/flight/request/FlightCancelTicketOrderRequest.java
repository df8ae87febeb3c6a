package cn.fenritor.android.flight.request;

import android.os.Bundle;
import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightCancelTicketOrderRequest extends BaseRequest {
    private Bundle ddbh;

    public void setDdbh(Bundle ddbh) {
        this.ddbh = ddbh;
    }
}
