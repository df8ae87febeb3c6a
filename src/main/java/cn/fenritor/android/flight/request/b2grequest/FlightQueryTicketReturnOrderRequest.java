package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightQueryTicketReturnOrderRequest extends BaseRequest {
}
