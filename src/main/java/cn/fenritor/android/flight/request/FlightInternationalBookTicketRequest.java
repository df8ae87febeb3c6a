/*
 * Gathers one international booking as flat strings plus two lists: the keys sid, hcid, cwid and
 * zcid, which FlightInternationalGetLowFlightRequest and FlightInternationalbookVerifyRequest also
 * carry, then the B2G, contact and delivery fields, passengers in cjrjh and insurance in bxjh.
 * There are no checks or defaults, so any field left unset stays null. Most contact and delivery
 * fields share names and types with FlightBookTicketRequest, while the route there is a list,
 * hcjh, and here is the single hcid.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactInfo;

import java.util.List;

/**
 * An international booking (International_bookTicket): the trip (sid, hcid) and cabin (cwid,
 * zcid), B2G travel kind and details, the contact, the passengers, insurance and delivery.
 */
public class FlightInternationalBookTicketRequest extends BaseRequest {
    private String sid;
    private String hcid;
    private String cwid;
    private String zcid;
    private String cllx;
    private String xmdh;
    private String ccsxsm;
    private String spdh;
    private String lxrxm;
    private String lxrsj;
    private String lxryx;
    /**
     * pslx is stored as given; this class does not tie sjr, sjrdh or sjdz to its value.
     */
    private String pslx;
    private String sjr;
    private String sjrdh;
    private String sjdz;
    /**
     * Uses FlightBookTicketContactInfo, the same passenger type as FlightBookTicketRequest.
     * InternationalFlightCommonLogic tells the user the passengers must match the searched adult,
     * child and infant counts, but that count check lives outside this class.
     */
    private List<FlightBookTicketContactInfo> cjrjh;
    /**
     * Stored as passed; it has the same element type as bxjh in FlightBookTicketRequest.
     */
    private List<FlightBookTicketContactInsuranceInfo> bxjh;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getHcid() {
        return hcid;
    }

    public void setHcid(String hcid) {
        this.hcid = hcid;
    }

    public String getCwid() {
        return cwid;
    }

    public void setCwid(String cwid) {
        this.cwid = cwid;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getXmdh() {
        return xmdh;
    }

    public void setXmdh(String xmdh) {
        this.xmdh = xmdh;
    }

    public String getCcsxsm() {
        return ccsxsm;
    }

    public void setCcsxsm(String ccsxsm) {
        this.ccsxsm = ccsxsm;
    }

    public String getSpdh() {
        return spdh;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    public String getLxrxm() {
        return lxrxm;
    }

    public void setLxrxm(String lxrxm) {
        this.lxrxm = lxrxm;
    }

    public String getLxrsj() {
        return lxrsj;
    }

    public void setLxrsj(String lxrsj) {
        this.lxrsj = lxrsj;
    }

    public String getLxryx() {
        return lxryx;
    }

    public void setLxryx(String lxryx) {
        this.lxryx = lxryx;
    }

    public String getPslx() {
        return pslx;
    }

    public void setPslx(String pslx) {
        this.pslx = pslx;
    }

    public String getSjr() {
        return sjr;
    }

    public void setSjr(String sjr) {
        this.sjr = sjr;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public String getSjdz() {
        return sjdz;
    }

    public void setSjdz(String sjdz) {
        this.sjdz = sjdz;
    }

    public List<FlightBookTicketContactInfo> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<FlightBookTicketContactInfo> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public List<FlightBookTicketContactInsuranceInfo> getBxjh() {
        return bxjh;
    }

    public void setBxjh(List<FlightBookTicketContactInsuranceInfo> bxjh) {
        this.bxjh = bxjh;
    }
}
