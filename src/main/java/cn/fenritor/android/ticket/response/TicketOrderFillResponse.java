package cn.fenritor.android.ticket.response;

import android.os.Bundle;
import cn.fenritor.android.commonly.response.BaseResponse;

public class TicketOrderFillResponse extends BaseResponse {
    private Bundle ddbh;

    public Bundle getDdbh() {
        return ddbh;
    }
}
