package cn.fenritor.android.flight.inter;

/**
 * Callbacks from the flight listing fragments to their activity. Listeners override only the
 * callbacks they care about; the others do nothing.
 */
public abstract class FlightTicketListingInterface {
    /** The search date changed: search again. */
    public void changeSearchFlightDate() {
    }

    /** The number of flights now shown. */
    public void refreshTitleHbCount(int conut) {
    }

    /** A filtered response replaces the shown one. */
    public void refreshFlightCabinData(Object listingresponsenew) {
    }
}
