/*
 * Adds nothing to FlightQueryOrderRequest, so it carries only cjrxm and ddzt.
 */
package cn.fenritor.android.flight.request.b2grequest;

public class FlightQueryTicketReturnOrderRequest extends FlightQueryOrderRequest {
}
