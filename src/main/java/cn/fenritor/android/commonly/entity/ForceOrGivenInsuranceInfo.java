/*
 * Serializable bean of an insurance type string bxlx, a count and an int type, each with a getter
 * and setter; the ints default to 0, and nothing here checks their ranges.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class ForceOrGivenInsuranceInfo implements Serializable {
    private String bxlx;
    private int forceinsurancecount;
    private int type;

    public String getBxlx() {
        return bxlx;
    }

    public int getForceinsurancecount() {
        return forceinsurancecount;
    }

    public int getType() {
        return type;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public void setForceinsurancecount(int forceinsurancecount) {
        this.forceinsurancecount = forceinsurancecount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
