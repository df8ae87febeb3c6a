/*
 * Mutable serializable holder: six String fields and one boolean, each with a getter and setter
 * and no validation, so amounts and dates stay as text for callers to parse.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * An order of a travel application that can be reimbursed: application number, order number and type, trip text, date and amount; check is screen state.
 */
public class TravelAndApprovalDetailOrderinfos implements Serializable {
    /**
     * Nothing here checks that sqdh matches the application the order is grouped under.
     */
    private String sqdh;
    private String ywdh;
    private String ywlx;
    private String xcxx;
    private String cxrq;
    private String fyje;
    /**
     * Primitive, so it defaults to false and can never be null, unlike the String fields; because
     * it is not transient, it is saved with the rest when the object is serialized.
     */
    private boolean check;

    public String getSqdh() {
        return sqdh;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public String getYwdh() {
        return ywdh;
    }

    public void setYwdh(String ywdh) {
        this.ywdh = ywdh;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getXcxx() {
        return xcxx;
    }

    public void setXcxx(String xcxx) {
        this.xcxx = xcxx;
    }

    public String getCxrq() {
        return cxrq;
    }

    public void setCxrq(String cxrq) {
        this.cxrq = cxrq;
    }

    public String getFyje() {
        return fyje;
    }

    public void setFyje(String fyje) {
        this.fyje = fyje;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
