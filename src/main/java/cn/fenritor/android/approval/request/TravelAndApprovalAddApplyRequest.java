/*
 * Carries a travel application for submission as fourteen String fields and two lists, one of
 * TravelAndApprovalAddApplyPeopleinfos and one of TravelAndApprovalAddApplyTravelinfos. Every
 * field has a plain setter and getter with no checks, so null or empty values are sent as the
 * caller left them. Nothing here keeps paired values such as cfd with cfdid, or mdd with mddid,
 * consistent; each is set on its own.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.request.BaseRequest;
import java.util.List;

public class TravelAndApprovalAddApplyRequest extends BaseRequest {
    private String ccrqs;
    private String ccrqz;
    private String ccsqdbt;
    private String cfd;
    private String cfdid;
    private String cllx;
    private String clsx;
    /**
     * cxrjh and xcjh hold the very lists passed to their setters, not copies.
     */
    private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
    private String czlx;
    private String fyyshj;
    private String mdd;
    private String mddid;
    private String sftssp;
    private String sqdh;
    private List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    private String xmdh;

    public void setCcrqs(String ccrqs) {
        this.ccrqs = ccrqs;
    }

    public void setCcrqz(String ccrqz) {
        this.ccrqz = ccrqz;
    }

    public void setCcsqdbt(String ccsqdbt) {
        this.ccsqdbt = ccsqdbt;
    }

    public void setCfd(String cfd) {
        this.cfd = cfd;
    }

    public void setCfdid(String cfdid) {
        this.cfdid = cfdid;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    /**
     * Keeps the caller's list object, so items added to or removed from it later still show up in
     * this request.
     */
    public void setCxrjh(List<TravelAndApprovalAddApplyPeopleinfos> cxrjh) {
        this.cxrjh = cxrjh;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setFyyshj(String fyyshj) {
        this.fyyshj = fyyshj;
    }

    public void setMdd(String mdd) {
        this.mdd = mdd;
    }

    public void setMddid(String mddid) {
        this.mddid = mddid;
    }

    public void setSftssp(String sftssp) {
        this.sftssp = sftssp;
    }

    /**
     * sqdh is an ordinary field here; nothing in this class requires it to be set or left empty.
     */
    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public void setXcjh(List<TravelAndApprovalAddApplyTravelinfos> xcjh) {
        this.xcjh = xcjh;
    }

    public void setXmdh(String xmdh) {
        this.xmdh = xmdh;
    }

    public String getCcrqs() {
        return ccrqs;
    }

    public String getCcrqz() {
        return ccrqz;
    }

    public String getCcsqdbt() {
        return ccsqdbt;
    }

    public String getCfd() {
        return cfd;
    }

    public String getCfdid() {
        return cfdid;
    }

    public String getCllx() {
        return cllx;
    }

    public String getClsx() {
        return clsx;
    }

    /**
     * Returns the stored list itself, so changes made through it alter the request.
     */
    public List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
        return cxrjh;
    }

    public String getCzlx() {
        return czlx;
    }

    public String getFyyshj() {
        return fyyshj;
    }

    public String getMdd() {
        return mdd;
    }

    public String getMddid() {
        return mddid;
    }

    public String getSftssp() {
        return sftssp;
    }

    public String getSqdh() {
        return sqdh;
    }

    /**
     * Like getCxrjh, this hands back the same list the setter stored, or null if it was never set.
     */
    public List<TravelAndApprovalAddApplyTravelinfos> getXcjh() {
        return xcjh;
    }

    public String getXmdh() {
        return xmdh;
    }
}
