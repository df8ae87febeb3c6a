/*
 * Adds nothing to BaseResponse; the answer carries only what BaseResponse holds.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightCountTicketRefundCostResponse extends BaseResponse {
}
