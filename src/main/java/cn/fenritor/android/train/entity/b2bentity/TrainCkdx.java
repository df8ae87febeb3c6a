/*
 * Holds one passenger of a new order as fourteen unchecked String properties covering identity,
 * ticket, certificate, cost centre, breach, 12306 login and seat. Each passenger therefore carries
 * its own seat and account, and everything starts null.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One passenger sent with trainCreateOrder (element ckdx): id, name (adult name for a child
 * ticket, child in etmc), ticket type, phone, birth date, certificate, cost centre, breach, 12306
 * account and seat code.
 */
public class TrainCkdx implements Serializable {
    private String ckid;
    private String ckmc;
    /**
     * Only meaningful with a child ticket; otherwise it can stay null.
     */
    private String etmc;
    private String cplx;
    private String cksj;
    /**
     * Birth date as text; no date format is enforced here.
     */
    private String csrq;
    private String zjlx;
    private String zjhm;
    private String cbzx;
    /**
     * Breach code and text form a pair, and both stay null unless set.
     */
    private String wbsxdh;
    private String wbsxsm;
    /**
     * The login and password travel with each passenger, so passengers of one order can carry
     * different accounts.
     */
    private String gwzh;
    private String gwmm;
    /**
     * Seat code per passenger, so seats within one order can differ.
     */
    private String zwlx;

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public String getEtmc() {
        return etmc;
    }

    public void setEtmc(String etmc) {
        this.etmc = etmc;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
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

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getWbsxdh() {
        return wbsxdh;
    }

    public void setWbsxdh(String wbsxdh) {
        this.wbsxdh = wbsxdh;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public String getGwzh() {
        return gwzh;
    }

    public void setGwzh(String gwzh) {
        this.gwzh = gwzh;
    }

    public String getGwmm() {
        return gwmm;
    }

    public void setGwmm(String gwmm) {
        this.gwmm = gwmm;
    }

    public String getZwlx() {
        return zwlx;
    }

    public void setZwlx(String zwlx) {
        this.zwlx = zwlx;
    }
}
