package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;

public class FlightTicketCabinListInter {
    public void setSaveOnclickFlightTicketDetail(FlightTicketDetailResInfo p0, int p1) {
        // GEN-STUB
    }
}
