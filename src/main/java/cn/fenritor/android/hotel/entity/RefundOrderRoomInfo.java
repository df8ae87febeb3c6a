/*
 * A plain serializable record of one room on a refund order. Every value, counts and amounts
 * included, is stored as a string and is neither parsed nor checked here.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 退房单中的一间房
 */
public class RefundOrderRoomInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fjh;// 房间号
    private String rzr;// 入住人
    /**
     * Holds several dates in one comma-separated string, and nothing in this class splits or
     * validates it.
     */
    private String tfrq;// 退房日期，逗号隔开
    private String tjys;// 退订间夜数
    /**
     * The amounts are plain strings, so any numeric formatting or arithmetic on them has to happen
     * outside this class.
     */
    private String tfje;// 退款金额
    private String firstNightPrice;// 首晚价格

    public String getFjh() {
        return fjh;
    }

    public void setFjh(String fjh) {
        this.fjh = fjh;
    }

    public String getRzr() {
        return rzr;
    }

    public void setRzr(String rzr) {
        this.rzr = rzr;
    }

    public String getTfrq() {
        return tfrq;
    }

    public void setTfrq(String tfrq) {
        this.tfrq = tfrq;
    }

    public String getTjys() {
        return tjys;
    }

    public void setTjys(String tjys) {
        this.tjys = tjys;
    }

    public String getTfje() {
        return tfje;
    }

    public void setTfje(String tfje) {
        this.tfje = tfje;
    }

    public String getFirstNightPrice() {
        return firstNightPrice;
    }

    public void setFirstNightPrice(String firstNightPrice) {
        this.firstNightPrice = firstNightPrice;
    }

}
