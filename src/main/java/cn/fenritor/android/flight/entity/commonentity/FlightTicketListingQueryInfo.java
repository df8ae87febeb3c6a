/*
 * Bundles the inputs of a flight ticket listing search: departure and arrival cities, two dates as
 * text, a list of Contact entries and three int codes. It only stores them. No accessor validates
 * dates, compares the cities or interprets the ints, which read 0 until set.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;
import java.util.List;

public class FlightTicketListingQueryInfo implements Serializable {
    private CityContent cfcityContent;
    private String cfrq;
    private int cllx;
    /**
     * Stored and returned by reference, so changes a caller makes to this list after setting it,
     * or to the list a getter returns, show up in this object.
     */
    private List<Contact> cxrjh;
    private CityContent ddcityContent;
    /**
     * Kept as a String with no parsing; it may stay null, as nothing here requires it to be set
     * alongside cfrq.
     */
    private String fhrq;
    private int flight_traveltype;
    private int flight_type;

    public CityContent getCfcityContent() {
        return cfcityContent;
    }

    public String getCfrq() {
        return cfrq;
    }

    public int getCllx() {
        return cllx;
    }

    public List<Contact> getCxrjh() {
        return cxrjh;
    }

    public CityContent getDdcityContent() {
        return ddcityContent;
    }

    public String getFhrq() {
        return fhrq;
    }

    public int getFlight_traveltype() {
        return flight_traveltype;
    }

    public int getFlight_type() {
        return flight_type;
    }

    public void setCfcityContent(CityContent cfcityContent) {
        this.cfcityContent = cfcityContent;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public void setCllx(int cllx) {
        this.cllx = cllx;
    }

    public void setCxrjh(List<Contact> cxrjh) {
        this.cxrjh = cxrjh;
    }

    public void setDdcityContent(CityContent ddcityContent) {
        this.ddcityContent = ddcityContent;
    }

    public void setFhrq(String fhrq) {
        this.fhrq = fhrq;
    }

    public void setFlight_traveltype(int flight_traveltype) {
        this.flight_traveltype = flight_traveltype;
    }

    public void setFlight_type(int flight_type) {
        this.flight_type = flight_type;
    }
}
