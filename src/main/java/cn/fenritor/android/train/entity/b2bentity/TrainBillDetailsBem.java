/*
 * Holds a change's fare breakdown as four unchecked String amounts. Nothing here checks that the
 * difference matches the two fares, so readers take each value as given.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * Fare breakdown of a change: new fare, old fare, difference and service fee.
 */
public class TrainBillDetailsBem implements Serializable {
    private String npj;
    private String opj;
    /**
     * Text like the other amounts, so parse it before any arithmetic.
     */
    private String cpj;
    private String fwp;

    public String getNpj() {
        return npj;
    }

    public void setNpj(String npj) {
        this.npj = npj;
    }

    public String getOpj() {
        return opj;
    }

    public void setOpj(String opj) {
        this.opj = opj;
    }

    public String getCpj() {
        return cpj;
    }

    public void setCpj(String cpj) {
        this.cpj = cpj;
    }

    public String getFwp() {
        return fwp;
    }

    public void setFwp(String fwp) {
        this.fwp = fwp;
    }
}
