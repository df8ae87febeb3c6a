package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * Fees per ticket from TRAIN_B2C_matchTrainBx: fwf the service fee, sxf the 12306 handling fee.
 */
public class MatchTrainBxPriceInfo implements Serializable {
    /**
     * fwf arrives as a number but sxf as text, so sxf must be parsed before the two can be added.
     */
    private double fwf;
    private String sxf;

    public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }
}
