/*
 * Pairs one FlightTicketDetailResInfo with one FilghtTicketListingInfo, so both can be stored or
 * passed together as one Serializable object.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightTicketOrderCache implements Serializable {
    /**
     * The setters keep the passed references, not copies, so later changes to those objects show
     * here. Serializing this object needs both referenced objects to be serializable.
     */
    private FlightTicketDetailResInfo cachedetailres;
    private FilghtTicketListingInfo cachelistinfo;

    public FlightTicketDetailResInfo getCachedetailres() {
        return cachedetailres;
    }

    public FilghtTicketListingInfo getCachelistinfo() {
        return cachelistinfo;
    }

    public void setCachedetailres(FlightTicketDetailResInfo cachedetailres) {
        this.cachedetailres = cachedetailres;
    }

    public void setCachelistinfo(FilghtTicketListingInfo cachelistinfo) {
        this.cachelistinfo = cachelistinfo;
    }
}
