/*
 * Serializable holder for one insured person on a hotel order: which insurance product and how
 * many copies, plus the person's id, phone, sex, birth date and identity document. All fields are
 * strings kept as received, and the class does no parsing or checking.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 酒店订单的保险信息
 */
public class Hotel_BxInfo implements Serializable {
    /**
     * Fixed at 1L, so serialized copies stay readable as long as field changes remain compatible
     * with Java serialization.
     */
    private static final long serialVersionUID = 1L;
    private String bxlx;// 保险类型编号
    private String bxName;// 保险名称
    /**
     * The copy count is text, so any sum over copies needs parsing first.
     */
    private String bxfs;// 保险份数
    private String cjr;// 参保人
    private String cjrid;// 参保人ID
    private String sjrdh;// 手机号
    private String xb;// 性别
    private String csrq;// 出生日期
    private String zjlx;// 证件类型
    private String zjhm;// 证件号码

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public String getBxName() {
        return bxName;
    }

    public void setBxName(String bxName) {
        this.bxName = bxName;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public String getCjrid() {
        return cjrid;
    }

    public void setCjrid(String cjrid) {
        this.cjrid = cjrid;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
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

}
