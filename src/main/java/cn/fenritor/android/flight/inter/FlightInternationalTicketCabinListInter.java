package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;

public class FlightInternationalTicketCabinListInter {
    public void setSaveOnclickFlightTicketDetail(FlightTicketInternationalCabinInfo p0) {
        // GEN-STUB
    }
}
