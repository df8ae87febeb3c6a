/*
 * Holds nine strings and an isweibei flag, each with a getter and a setter that pass values
 * through unchanged.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class TravelItemsInfo implements Serializable {
    private String bmn;
    private String ccn;
    private String cnm;
    /**
     * The getter is named isIsweibei because the field itself starts with is; a new object reads
     * false.
     */
    private boolean isweibei;
    private String pjn;
    private String pnm;
    private String travelitems;
    /**
     * trr and trrnumber are stored apart, and no link between them is enforced here.
     */
    private String trr;
    private String trrnumber;
    /**
     * weibeishixiang is separate from isweibei, so setting one neither sets nor clears the other,
     * and nothing here checks that they agree.
     */
    private String weibeishixiang;

    public String getBmn() {
        return bmn;
    }

    public String getCcn() {
        return ccn;
    }

    public String getCnm() {
        return cnm;
    }

    public String getPjn() {
        return pjn;
    }

    public String getPnm() {
        return pnm;
    }

    public String getTravelitems() {
        return travelitems;
    }

    public String getTrr() {
        return trr;
    }

    public String getTrrnumber() {
        return trrnumber;
    }

    public String getWeibeishixiang() {
        return weibeishixiang;
    }

    public boolean isIsweibei() {
        return isweibei;
    }

    public void setBmn(String bmn) {
        this.bmn = bmn;
    }

    public void setCcn(String ccn) {
        this.ccn = ccn;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public void setIsweibei(boolean isweibei) {
        this.isweibei = isweibei;
    }

    public void setPjn(String pjn) {
        this.pjn = pjn;
    }

    public void setPnm(String pnm) {
        this.pnm = pnm;
    }

    public void setTravelitems(String travelitems) {
        this.travelitems = travelitems;
    }

    public void setTrr(String trr) {
        this.trr = trr;
    }

    public void setTrrnumber(String trrnumber) {
        this.trrnumber = trrnumber;
    }

    public void setWeibeishixiang(String weibeishixiang) {
        this.weibeishixiang = weibeishixiang;
    }
}
