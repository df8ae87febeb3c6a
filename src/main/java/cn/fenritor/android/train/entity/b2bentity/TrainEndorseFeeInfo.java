/*
 * Carries the fee figures of one change order as text fields with plain getters and setters.
 * Nothing here parses, adds or checks them.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * Prices of a change order: fare difference, 12306 handling fee, service fee, other fees and
 * total.
 */
public class TrainEndorseFeeInfo implements Serializable {
    private String gqcj;
    private String sxf;
    private String fwf;
    private String qtf;
    /**
     * The total is stored as given, not computed from the four fees above, so it need not match
     * their sum.
     */
    private String gqhj;

    public String getGqcj() {
        return gqcj;
    }

    public void setGqcj(String gqcj) {
        this.gqcj = gqcj;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getQtf() {
        return qtf;
    }

    public void setQtf(String qtf) {
        this.qtf = qtf;
    }

    public String getGqhj() {
        return gqhj;
    }

    public void setGqhj(String gqhj) {
        this.gqhj = gqhj;
    }
}
