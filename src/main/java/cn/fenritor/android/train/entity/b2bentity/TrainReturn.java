/*
 * Holds one row of the refund order list as text fields with plain getters and setters and no
 * checks. It follows the shape of TrainOrders but keys the row by refund number tpdh and uses the
 * application time sqsj in place of the booking time. The refund total is kept in tphj, the same
 * field name TrainReturnFeeInfo uses.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One row of the refund order list: refund number, train, stations, passengers, departure,
 * application time, state text (ddzw) and refund total.
 */
public class TrainReturn implements Serializable {
    /**
     * tpdh matches the field of the same name in TrainReturnOrderInfo, which also keeps ddbh for
     * the original order; this row does not carry that number.
     */
    private String tpdh;
    private String cch;
    private String cfzw;
    private String ddzmc;
    private String ddzw;
    private String ckmc;
    private String cfrq;
    private String cfsj;
    private String sqsj;
    private String tphj;

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public String getCfzw() {
        return cfzw;
    }

    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }

    public String getDdzmc() {
        return ddzmc;
    }

    public void setDdzmc(String ddzmc) {
        this.ddzmc = ddzmc;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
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

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getTphj() {
        return tphj;
    }

    public void setTphj(String tphj) {
        this.tphj = tphj;
    }
}
