package cn.fenritor.android.flight.inter;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;

/**
 * Callbacks from the search and order-edit fragments to their host: travel type changes, the B2G
 * trip control info of the chosen travellers, and a request to query the travel standards again.
 * Hosts override only the callbacks they care about; the others do nothing.
 */
public abstract class CommonFragmentInterface {
    public void refreshTravelType(int traveltype) {
    }

    public void refreshTravelXckzInfo(TravelXckzInfo info) {
    }

    /**
     * StartorArriveDayFragment calls this in B2G after every date picked in the calendar, so
     * prices follow the new date.
     */
    public void againGetTravelStandPrice() {
    }
}
