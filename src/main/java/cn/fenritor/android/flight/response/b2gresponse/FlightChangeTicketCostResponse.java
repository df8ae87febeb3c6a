package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * The cost of a change (countChangeTicketCost) for all chosen passengers: change fee (gqf),
 * price difference (cj), service fee (fwf) and total (zje); applying (applyChangeTicket) also
 * gives the new change order number (gqdh).
 */
public class FlightChangeTicketCostResponse extends BaseResponse {
    /**
     * Amounts are doubles that stay 0 when absent, so a zero fee cannot be told from a missing
     * one.
     */
    private double gqf;
    private double cj;
    private double fwf;
    private double zje;
    /**
     * Unlike the amounts, gqdh is null when the answer does not carry it.
     */
    private String gqdh;

    public double getGqf() {
        return gqf;
    }

    public void setGqf(double gqf) {
        this.gqf = gqf;
    }

    public double getCj() {
        return cj;
    }

    public void setCj(double cj) {
        this.cj = cj;
    }

    public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    public double getZje() {
        return zje;
    }

    public void setZje(double zje) {
        this.zje = zje;
    }

    public String getGqdh() {
        return gqdh;
    }

    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }
}
