/*
 * Repeats the search fields cllx, crlx, crsl, cwdj, cwdjsxtj, cxrjh, etsl, sid and yesl of
 * FlightB2GSearchRequest with the same names and types, and adds fid; each is null until set and
 * none is checked. Its counts are separate fields: getInternationalChooseCount reads only the
 * cached search request, never this one.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;

import java.util.List;

public class FlightTicketInternationalQueryMoreCabinRequest extends BaseRequest {
    private String cllx;
    private String crlx;
    private String crsl;
    private String cwdj;
    private String cwdjsxtj;
    private List<FlightTravelPassengerInfo> cxrjh;
    private String etsl;
    /**
     * fid is the one field not found in FlightB2GSearchRequest, so it cannot be filled from the
     * search request alone.
     */
    private String fid;
    private String sid;
    private String yesl;

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setCrlx(String crlx) {
        this.crlx = crlx;
    }

    public void setCrsl(String crsl) {
        this.crsl = crsl;
    }

    public void setCwdj(String cwdj) {
        this.cwdj = cwdj;
    }

    public void setCwdjsxtj(String cwdjsxtj) {
        this.cwdjsxtj = cwdjsxtj;
    }

    public void setCxrjh(List<FlightTravelPassengerInfo> cxrjh) {
        this.cxrjh = cxrjh;
    }

    public void setEtsl(String etsl) {
        this.etsl = etsl;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setYesl(String yesl) {
        this.yesl = yesl;
    }

    public String getCllx() {
        return cllx;
    }

    public String getCrlx() {
        return crlx;
    }

    public String getCrsl() {
        return crsl;
    }

    public String getCwdj() {
        return cwdj;
    }

    public String getCwdjsxtj() {
        return cwdjsxtj;
    }

    public List<FlightTravelPassengerInfo> getCxrjh() {
        return cxrjh;
    }

    public String getEtsl() {
        return etsl;
    }

    public String getFid() {
        return fid;
    }

    public String getSid() {
        return sid;
    }

    public String getYesl() {
        return yesl;
    }
}
