/*
 * Holds one flight search as plain string and list fields with no checks: every field is null
 * until set, and even the counts are kept as text. InternationalFlightCommonLogic reads the
 * instance held in CacheFlightCommonData.goSearchRequest and parses crsl, etsl and yesl into the
 * [adults, children, infants] array that its passenger notice prints. The list setters keep the
 * caller's lists rather than copies, so the same lists stay shared with whoever built them.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import java.util.List;

/**
 * A flight search: route and date (cfcs, ddcs, cfrq; szmbs "1" marks a city code), B2G travel
 * kind and travellers, cabin class (cwdj), the session and filter flags, the international
 * passengers (crsl, etsl, yesl) and legs (hcjh, set the trip kind), and for a change search the
 * order changed (yddbh) and its cabin discount (ycwzk).
 */
public class FlightB2GSearchRequest extends BaseRequest {
    private String yddbh;
    private String cfcs;
    private String cfrq;
    private String cfszmbs;
    private String cllx;
    private String crlx;
    /**
     * Read by getInternationalChooseCount, which trims it and parses an int: " 2" gives 2, while
     * null, "" or "two" all give 0 rather than an error.
     */
    private String crsl;
    private String cwdj;
    private String cwdjsxtj;
    /**
     * Uses FlightTravelPassengerInfo, the same element type as cxrjh in
     * FlightTicketInternationalQueryMoreCabinRequest.
     */
    private List<FlightTravelPassengerInfo> cxrjh;
    private String ddcs;
    private String ddszmbs;
    /**
     * Parsed like crsl into the second slot of the count array, so a non-numeric value counts as 0
     * children.
     */
    private String etsl;
    private List<FlightSearchHdInfo> hcjh;
    /**
     * The field is named set, which is why its accessors are setSet and getSet.
     */
    private String set;
    private String sfsccx;
    private String sfsx;
    private String sid;
    /**
     * Kept as text like the counts; nothing in this class parses it.
     */
    private String ycwzk;
    /**
     * Parsed like crsl into the third count; the notice dialog prints all three counts, so a
     * missing value shows there as 0.
     */
    private String yesl;

    public String getCfcs() {
        return cfcs;
    }

    public String getCfrq() {
        return cfrq;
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

    public String getDdcs() {
        return ddcs;
    }

    public String getEtsl() {
        return etsl;
    }

    public String getYcwzk() {
        return ycwzk;
    }

    public String getYesl() {
        return yesl;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public void setCfszmbs(String cfszmbs) {
        this.cfszmbs = cfszmbs;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setCrlx(String crlx) {
        this.crlx = crlx;
    }

    public void setCrsl(String crsl) {
        this.crsl = crsl;
    }

    public void setCxrjh(List<FlightTravelPassengerInfo> cxrjh) {
        this.cxrjh = cxrjh;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public void setDdszmbs(String ddszmbs) {
        this.ddszmbs = ddszmbs;
    }

    public void setEtsl(String etsl) {
        this.etsl = etsl;
    }

    public void setHcjh(List<FlightSearchHdInfo> hcjh) {
        this.hcjh = hcjh;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public void setSfsccx(String sfsccx) {
        this.sfsccx = sfsccx;
    }

    public void setSfsx(String sfsx) {
        this.sfsx = sfsx;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setYesl(String yesl) {
        this.yesl = yesl;
    }

    public String getCfszmbs() {
        return cfszmbs;
    }

    public String getCllx() {
        return cllx;
    }

    public String getCrlx() {
        return crlx;
    }

    public void setCwdj(String cwdj) {
        this.cwdj = cwdj;
    }

    public void setCwdjsxtj(String cwdjsxtj) {
        this.cwdjsxtj = cwdjsxtj;
    }

    public String getDdszmbs() {
        return ddszmbs;
    }

    public List<FlightSearchHdInfo> getHcjh() {
        return hcjh;
    }

    public String getSet() {
        return set;
    }

    public String getSfsccx() {
        return sfsccx;
    }

    public String getSfsx() {
        return sfsx;
    }

    public String getSid() {
        return sid;
    }

    public void setYcwzk(String ycwzk) {
        this.ycwzk = ycwzk;
    }

    public String getYddbh() {
        return yddbh;
    }

    public void setYddbh(String yddbh) {
        this.yddbh = yddbh;
    }
}
