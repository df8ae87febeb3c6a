package cn.fenritor.android.flight.inter;

public class FlightTicketListingInterface {
    public void changeSearchFlightDate() {
        // GEN-STUB
    }

    public void refreshFlightCabinData(Object p0) {
        // GEN-STUB
    }

    public void refreshTitleHbCount(int p0) {
        // GEN-STUB
    }
}
