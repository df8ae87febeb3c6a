package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;

/**
 * Lets the international cabin adapter hand the tapped cabin to its activity before a login
 * screen opens, so booking can resume afterwards.
 */
public interface FlightInternationalTicketCabinListInter {
    /**
     * The activity keeps this cabin until login returns, and booking resumes with it.
     */
    void setSaveOnclickFlightTicketDetail(FlightTicketInternationalCabinInfo cabininfo);
}
