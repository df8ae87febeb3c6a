/*
 * One traveller entry for the cxrjh list of FlightInternationalGetLowFlightRequest: three strings,
 * cxrid, cxrlx and emplo, with no BaseRequest parent because it is only carried inside that
 * request's list.
 */
package cn.fenritor.android.flight.request;

public class FlightInternationalGetLowFlightPassengerInfo {
    private String cxrid;
    private String cxrlx;
    private String emplo;

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public void setEmplo(String emplo) {
        this.emplo = emplo;
    }

    public String getCxrid() {
        return cxrid;
    }

    public String getCxrlx() {
        return cxrlx;
    }

    public String getEmplo() {
        return emplo;
    }
}
