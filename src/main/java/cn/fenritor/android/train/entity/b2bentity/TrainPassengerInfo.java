/*
 * Holds one passenger of an order as fields with plain getters and setters. Every value is text
 * except contactIsWeibei, which as a boolean reads false until set. The two sets of breach fields
 * are never copied into each other here, so the stored breach (sfwb, wbsxsm) and the one checked
 * on the device (wbsx, wbsxmc, contactIsWeibei) can disagree.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One passenger of a train order: id, name, ticket type text, certificate, birth date, cost
 * centre, seat, price paid (drpj), ticket number (cpbh), refund and change state (1 done, 2 in
 * progress), breach as stored (sfwb, wbsxsm) and as checked on this device (wbsx, wbsxmc,
 * contactIsWeibei).
 */
public class TrainPassengerInfo implements Serializable {
    /**
     * clkid identifies the passenger; nothing here ensures it is unique within an order.
     */
    private String clkid;
    private String ckmc;
    private String cplx;
    /**
     * Certificate type and number are separate strings, and birthday is stored beside them rather
     * than derived from the number.
     */
    private String zjlx;
    private String zjhm;
    private String birthday;
    /**
     * Cost centre code and name are set separately and can differ if only one is updated.
     */
    private String cbzx;
    private String cbzxmc;
    /**
     * zwmc and zwbh are two independent strings for the seat.
     */
    private String zwmc;
    private String zwbh;
    /**
     * The price paid is text as received, so a total over passengers must convert each value and
     * cope with null.
     */
    private String drpj;
    private String cpbh;
    /**
     * sfyt and sfyg each hold 1 or 2 as text, so a null value matches neither done nor in
     * progress.
     */
    private String sfyt;
    private String sfyg;
    private String sfwb;
    private String wbsxsm;
    private String wbsx;
    private String wbsxmc;
    private boolean contactIsWeibei;

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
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

    public String getDrpj() {
        return drpj;
    }

    public void setDrpj(String drpj) {
        this.drpj = drpj;
    }

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getSfyt() {
        return sfyt;
    }

    public void setSfyt(String sfyt) {
        this.sfyt = sfyt;
    }

    public String getSfyg() {
        return sfyg;
    }

    public void setSfyg(String sfyg) {
        this.sfyg = sfyg;
    }

    public String getSfwb() {
        return sfwb;
    }

    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public String getWbsx() {
        return wbsx;
    }

    public void setWbsx(String wbsx) {
        this.wbsx = wbsx;
    }

    public String getWbsxmc() {
        return wbsxmc;
    }

    public void setWbsxmc(String wbsxmc) {
        this.wbsxmc = wbsxmc;
    }

    public boolean isContactIsWeibei() {
        return contactIsWeibei;
    }

    public void setContactIsWeibei(boolean contactIsWeibei) {
        this.contactIsWeibei = contactIsWeibei;
    }
}
