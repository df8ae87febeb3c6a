package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * International booking rules (bookControl): the notice about how fares are shown (jgts, empty
 * when fares are per booking) and whether children and infants may be booked ("1").
 */
public class FlightInternationalBookControlResponse extends BaseResponse {
    /**
     * An empty jgts is meaningful, so a check before showing it has to test for empty as well as
     * null.
     */
    private String jgts;
    /**
     * Both flags are Strings compared with "1"; null or any other value does not allow the
     * booking.
     */
    private String sfkydet;
    private String sfkyyye;

    public String getJgts() {
        return jgts;
    }

    public void setJgts(String jgts) {
        this.jgts = jgts;
    }

    public String getSfkydet() {
        return sfkydet;
    }

    public void setSfkydet(String sfkydet) {
        this.sfkydet = sfkydet;
    }

    public String getSfkyyye() {
        return sfkyyye;
    }

    public void setSfkyyye(String sfkyyye) {
        this.sfkyyye = sfkyyye;
    }
}
