/*
 * Same shape as FlightQueryChangeOrderRequest: FlightQueryOrderRequest plus one string, rqlx,
 * which stays null until set.
 */
package cn.fenritor.android.flight.request.b2grequest;

public class FlightQueryTicketOrderRequest extends FlightQueryOrderRequest {
    private String rqlx;

    public String getRqlx() {
        return rqlx;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }
}
