/*
 * Pairs one refund flight with the list of refund passengers so that both travel together as one
 * Serializable value. It stores references only, so later changes to the list or its beans, such
 * as toggling ischeck, show through.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;
import java.util.List;

public class FlightRefundChoose implements Serializable {
    private FlightRefundFlightHbBean refundFlight;
    private List<FlightRefundLegPassengerBean> refundpassengers;

    public FlightRefundFlightHbBean getRefundFlight() {
        return refundFlight;
    }

    public List<FlightRefundLegPassengerBean> getRefundpassengers() {
        return refundpassengers;
    }

    public void setRefundFlight(FlightRefundFlightHbBean refundFlight) {
        this.refundFlight = refundFlight;
    }

    public void setRefundpassengers(List<FlightRefundLegPassengerBean> refundpassengers) {
        this.refundpassengers = refundpassengers;
    }
}
