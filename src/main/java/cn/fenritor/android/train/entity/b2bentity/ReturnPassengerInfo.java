/*
 * Holds one passenger row of a refund order as eight unchecked String properties. Only the
 * refunded price is kept for money, so the amount paid back per passenger is read straight from
 * tpjg rather than worked out here.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One passenger of a refund order: name, ticket type, certificate, seat, cost centre and refunded
 * price.
 */
public class ReturnPassengerInfo implements Serializable {
    private String ckmc;
    private String cplx;
    private String zjlx;
    private String zjhm;
    private String zwmc;
    private String zwbh;
    private String cbzxmc;
    /**
     * The refunded price is text, so summing a refund over passengers needs each value parsed,
     * e.g. "50" and "32.5" give 82.5. A null entry fails the parse.
     */
    private String tpjg;

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZwmc() {
        return zwmc;
    }

    public void setZwmc(String zwmc) {
        this.zwmc = zwmc;
    }

    public String getZwbh() {
        return zwbh;
    }

    public void setZwbh(String zwbh) {
        this.zwbh = zwbh;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public String getTpjg() {
        return tpjg;
    }

    public void setTpjg(String tpjg) {
        this.tpjg = tpjg;
    }
}
