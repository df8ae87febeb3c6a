/*
 * Mutable Serializable record of one passenger held as nine String fields, each with a plain
 * getter and setter. Setters do no checking or trimming, so any value, null included, is stored as
 * given and read back unchanged; there is no constructor, so every field starts null.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 游客：姓名、类型（1 成人 2 儿童）、性别、手机、证件；企业因公另有员工和成本中心
 */
public class PassengerInfo implements Serializable {
    private String xm;
    private String lklx;
    private String xb;
    private String sjh;
    private String zjlx;
    private String zjhm;
    /**
     * The last three fields are independent of the first six; nothing here requires them to be set
     * together or at all.
     */
    private String clkid;
    private String cbzxdh;
    private String cbzxmc;

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getLklx() {
        return lklx;
    }

    public void setLklx(String lklx) {
        this.lklx = lklx;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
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

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public String getCbzxdh() {
        return cbzxdh;
    }

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }
}
