package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

public class FlightTicketListingInternationalSCabinInfo implements Serializable {
    private String ddjc;

    public String getDdjc() {
        return ddjc;
    }
}
