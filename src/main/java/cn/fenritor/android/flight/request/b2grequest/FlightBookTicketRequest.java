/*
 * Holds one booking as flat strings and three lists: bxjh and cjrjh, with the same element types
 * as in FlightInternationalBookTicketRequest, and hcjh of FlightBookTicketTravelInfo. Every field
 * is null until its setter runs, and no setter checks or trims its value. The list setters keep
 * the caller's list objects rather than copies. Compared with the international booking it shares
 * the contact, delivery and passenger fields, but gives its route as the hcjh list instead of sid,
 * hcid, cwid and zcid, and adds bz, expc, kdgs, yzbm and the ps, wbyy and zq fields.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketTravelInfo;
import java.util.List;

public class FlightBookTicketRequest extends BaseRequest {
    private List<FlightBookTicketContactInsuranceInfo> bxjh;
    /**
     * bz has no counterpart in the international booking request.
     */
    private String bz;
    private String ccsxsm;
    /**
     * Shares FlightBookTicketContactInfo with the international request, so a passenger list built
     * for either booking has the right element type for both.
     */
    private List<FlightBookTicketContactInfo> cjrjh;
    private String cllx;
    private String expc;
    /**
     * The one list missing from the international booking request; its FlightBookTicketTravelInfo
     * type has no counterpart there, where a single hcid string stands instead.
     */
    private List<FlightBookTicketTravelInfo> hcjh;
    private String kdgs;
    private String lxrsj;
    private String lxrxm;
    private String lxryx;
    /**
     * pscs, psdz, pslx, psqx, psrq, pssf and pssj sit side by side as plain strings; only pslx
     * also exists in the international request, so the others have no place there.
     */
    private String pscs;
    private String psdz;
    private String pslx;
    private String psqx;
    private String psrq;
    private String pssf;
    private String pssj;
    private String sjdz;
    private String sjr;
    private String sjrdh;
    private String spdh;
    /**
     * wbyybh and wbyysm are kept as two independent strings; setting one does not set the other.
     */
    private String wbyybh;
    private String wbyysm;
    private String xmdh;
    private String yzbm;
    /**
     * zqrq and zqsj are separate strings; nothing here combines or parses them.
     */
    private String zqrq;
    private String zqsj;

    public void setBxjh(List<FlightBookTicketContactInsuranceInfo> bxjh) {
        this.bxjh = bxjh;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setCcsxsm(String ccsxsm) {
        this.ccsxsm = ccsxsm;
    }

    public void setCjrjh(List<FlightBookTicketContactInfo> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setExpc(String expc) {
        this.expc = expc;
    }

    public void setHcjh(List<FlightBookTicketTravelInfo> hcjh) {
        this.hcjh = hcjh;
    }

    public void setKdgs(String kdgs) {
        this.kdgs = kdgs;
    }

    public void setLxrsj(String lxrsj) {
        this.lxrsj = lxrsj;
    }

    public void setLxrxm(String lxrxm) {
        this.lxrxm = lxrxm;
    }

    public void setLxryx(String lxryx) {
        this.lxryx = lxryx;
    }

    public void setPscs(String pscs) {
        this.pscs = pscs;
    }

    public void setPsdz(String psdz) {
        this.psdz = psdz;
    }

    public void setPslx(String pslx) {
        this.pslx = pslx;
    }

    public void setPsqx(String psqx) {
        this.psqx = psqx;
    }

    public void setPsrq(String psrq) {
        this.psrq = psrq;
    }

    public void setPssf(String pssf) {
        this.pssf = pssf;
    }

    public void setPssj(String pssj) {
        this.pssj = pssj;
    }

    public void setSjdz(String sjdz) {
        this.sjdz = sjdz;
    }

    public void setSjr(String sjr) {
        this.sjr = sjr;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    public void setWbyybh(String wbyybh) {
        this.wbyybh = wbyybh;
    }

    public void setWbyysm(String wbyysm) {
        this.wbyysm = wbyysm;
    }

    public void setXmdh(String xmdh) {
        this.xmdh = xmdh;
    }

    public void setYzbm(String yzbm) {
        this.yzbm = yzbm;
    }

    public void setZqrq(String zqrq) {
        this.zqrq = zqrq;
    }

    public void setZqsj(String zqsj) {
        this.zqsj = zqsj;
    }

    public List<FlightBookTicketContactInsuranceInfo> getBxjh() {
        return bxjh;
    }

    public String getBz() {
        return bz;
    }

    public String getCcsxsm() {
        return ccsxsm;
    }

    public List<FlightBookTicketContactInfo> getCjrjh() {
        return cjrjh;
    }

    public String getCllx() {
        return cllx;
    }

    public String getExpc() {
        return expc;
    }

    public List<FlightBookTicketTravelInfo> getHcjh() {
        return hcjh;
    }

    public String getKdgs() {
        return kdgs;
    }

    public String getLxrsj() {
        return lxrsj;
    }

    public String getLxrxm() {
        return lxrxm;
    }

    public String getLxryx() {
        return lxryx;
    }

    public String getPscs() {
        return pscs;
    }

    public String getPsdz() {
        return psdz;
    }

    public String getPslx() {
        return pslx;
    }

    public String getPsqx() {
        return psqx;
    }

    public String getPsrq() {
        return psrq;
    }

    public String getPssf() {
        return pssf;
    }

    public String getPssj() {
        return pssj;
    }

    public String getSjdz() {
        return sjdz;
    }

    public String getSjr() {
        return sjr;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public String getSpdh() {
        return spdh;
    }

    public String getWbyybh() {
        return wbyybh;
    }

    public String getWbyysm() {
        return wbyysm;
    }

    public String getXmdh() {
        return xmdh;
    }

    public String getYzbm() {
        return yzbm;
    }

    public String getZqrq() {
        return zqrq;
    }

    public String getZqsj() {
        return zqsj;
    }
}
