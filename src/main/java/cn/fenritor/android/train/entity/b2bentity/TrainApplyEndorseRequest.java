/*
 * Gathers a change application as plain properties and turns it into the XML request body through
 * toXML. Callers set the order, tickets, new train, seat, reason and insurance, then call toXML.
 * No setter checks anything, and unset fields stay null.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.request.BaseRequest;
import com.thoughtworks.xstream.XStream;
import java.util.ArrayList;

/**
 * Change application for getTrainApplyEndorse: the order, the tickets (B2C ph, B2G ckjh), the new
 * train and seat, sfbg 1 when the arrival station changes, the reason, a breach reason (B2G) and
 * insurance.
 */
public class TrainApplyEndorseRequest extends cn.fenritor.android.commonly.request.BaseRequest {
    private String ddbh;
    private String version;
    /**
     * Ticket number as one string, while ckjh carries per-passenger objects. Which one to fill
     * depends on the channel named in the class comment, and an unused one stays null and is left
     * out of the XML.
     */
    private String ph;
    private ArrayList<TrainApplyEndorsePassenger> ckjh;
    private String cch;
    private String cfzd;
    private String ddzd;
    private String cfrq;
    private String cfsj;
    private String ddrq;
    private String ddsj;
    private String zwlx;
    /**
     * A text flag, not a boolean, so "1" must be set as a string.
     */
    private String sfbg;
    private String gqyy;
    private String wbyybh;
    private String wbyysm;
    /**
     * Insurance entries, written as bxdx children inside bxjh.
     */
    private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public ArrayList<TrainApplyEndorsePassenger> getCkjh() {
        return ckjh;
    }

    public void setCkjh(ArrayList<TrainApplyEndorsePassenger> ckjh) {
        this.ckjh = ckjh;
    }

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdrq() {
        return ddrq;
    }

    public void setDdrq(String ddrq) {
        this.ddrq = ddrq;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getZwlx() {
        return zwlx;
    }

    public void setZwlx(String zwlx) {
        this.zwlx = zwlx;
    }

    public String getSfbg() {
        return sfbg;
    }

    public void setSfbg(String sfbg) {
        this.sfbg = sfbg;
    }

    public String getGqyy() {
        return gqyy;
    }

    public void setGqyy(String gqyy) {
        this.gqyy = gqyy;
    }

    public String getWbyybh() {
        return wbyybh;
    }

    public void setWbyybh(String wbyybh) {
        this.wbyybh = wbyybh;
    }

    public String getWbyysm() {
        return wbyysm;
    }

    public void setWbyysm(String wbyysm) {
        this.wbyysm = wbyysm;
    }

    public ArrayList<TrainCreatOrderInsuranceInfo> getBxjh() {
        return bxjh;
    }

    public void setBxjh(ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
        this.bxjh = bxjh;
    }

    /** Passengers are written as ckdx elements and insurance as bxdx, as in TrainCreateOrderRequest. */
    @Override
    public String toXML() {
        // A fresh XStream on every call keeps these aliases local to this request, at the cost of
        // building one per call.
        XStream xstream = new XStream();
        // Without this alias, each list item would be named by its full class name; with it, a
        // passenger is written as <ckdx> inside <ckjh>.
        xstream.alias("ckdx", TrainApplyEndorsePassenger.class);
        xstream.alias("bxdx", TrainCreatOrderInsuranceInfo.class);
        // Makes the root element request, e.g. <request><ddbh>…</ddbh>…</request>; fields left
        // null are not written.
        xstream.alias("request", TrainApplyEndorseRequest.class);
        // Element names come from the field names, so renaming a field changes the XML the server
        // receives.
        return xstream.toXML(this);
    }
}
