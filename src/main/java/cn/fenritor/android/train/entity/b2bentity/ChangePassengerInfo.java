/*
 * Holds one passenger row of a change order as sixteen unchecked String properties. The old and
 * new seat and price sit side by side, so one object carries the whole before-and-after comparison
 * for that passenger. Flags are text codes rather than booleans, so readers must compare strings.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One passenger of a change order: id, name, ticket number, new ticket type, certificate, old and
 * new seat and price, cost centre, refund state (sfyt 1 refunded, 2 refunding) and breach (sfwb 1
 * with its text).
 */
public class ChangePassengerInfo implements Serializable {
    private String ckid;
    private String ckmc;
    private String cpbh;
    private String xcplx;
    private String zjlx;
    private String zjhm;
    private String yzwmc;
    private String yzwbh;
    private String xzwmc;
    private String xzwbh;
    /**
     * Both prices are text, so a fare difference needs parsing first, e.g. "100.5" and "120" give
     * 19.5. A null or empty price fails Double.parseDouble.
     */
    private String ypj;
    private String xpj;
    private String cbzxmc;
    /**
     * Refund state is a text code. Comparing with the literal first, as in "1".equals(getSfyt()),
     * copes with a null value, and any value other than 1 or 2 matches neither state.
     */
    private String sfyt;
    /**
     * The breach flag is text as well; wbsxsm only has meaning when this is 1 and otherwise may be
     * left null.
     */
    private String sfwb;
    private String wbsxsm;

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

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getXcplx() {
        return xcplx;
    }

    public void setXcplx(String xcplx) {
        this.xcplx = xcplx;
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

    public String getYzwmc() {
        return yzwmc;
    }

    public void setYzwmc(String yzwmc) {
        this.yzwmc = yzwmc;
    }

    public String getYzwbh() {
        return yzwbh;
    }

    public void setYzwbh(String yzwbh) {
        this.yzwbh = yzwbh;
    }

    public String getXzwmc() {
        return xzwmc;
    }

    public void setXzwmc(String xzwmc) {
        this.xzwmc = xzwmc;
    }

    public String getXzwbh() {
        return xzwbh;
    }

    public void setXzwbh(String xzwbh) {
        this.xzwbh = xzwbh;
    }

    public String getYpj() {
        return ypj;
    }

    public void setYpj(String ypj) {
        this.ypj = ypj;
    }

    public String getXpj() {
        return xpj;
    }

    public void setXpj(String xpj) {
        this.xpj = xpj;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public String getSfyt() {
        return sfyt;
    }

    public void setSfyt(String sfyt) {
        this.sfyt = sfyt;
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
}
