package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightBookTicketResponse extends BaseResponse {
    private String ddjh;

    public String getDdjh() {
        return ddjh;
    }
}
