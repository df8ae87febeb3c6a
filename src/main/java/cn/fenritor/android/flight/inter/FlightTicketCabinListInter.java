package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;

/**
 * Lets the cabin adapter hand the tapped cabin and its booking mode to its activity before a
 * login screen opens, so booking can resume afterwards.
 */
public interface FlightTicketCabinListInter {
    /**
     * index travels with the cabin, so the activity can resume the same booking mode after login.
     */
    void setSaveOnclickFlightTicketDetail(FlightTicketDetailResInfo flightTicketDetailResInfo, int index);
}
