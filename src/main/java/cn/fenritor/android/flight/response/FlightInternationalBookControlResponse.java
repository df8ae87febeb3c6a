package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightInternationalBookControlResponse extends BaseResponse {
}
