/*
 * Serializable row of the hotel order list, with every field a string as received.
 * HotelOrderListAdapter reads it to fill one list row.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 酒店订单列表的一行
 */
public class HotelOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The list adapter passes this to the detail screen as the "ORDER_NUMBER" extra.
     */
    private String ddbh;// 订单编号
    private String jdmc;// 酒店名称
    private String fxmc;// 房型名称
    private String rzr;// 入住人
    private String rzrq;// 入住日期
    /**
     * The list row passes both dates to HotelLogic.setCheckDate to build its date text.
     */
    private String ldrq;// 离店日期
    /**
     * The list row joins this with jys as text, e.g. "2" and "3" give "2间3晚".
     */
    private String fjsl;// 房间数
    private String jys;// 间夜数
    /**
     * A blank amount makes the list row show no price at all.
     */
    private String ddje;// 订单金额
    /**
     * The list row colours the status text from this code: "0" and "4" share one colour, "1" gets
     * another, and anything else is grey.
     */
    private String ddzt;// 订单状态代码
    private String ddztmc;// 订单状态名称
    private String zflx;// 支付类型：0到店付，1在线付
    private String ydsj;// 预订时间
    /**
     * A non-blank value shows the agreement flag in the list row.
     */
    private String xyid;// 协议ID

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getFxmc() {
        return fxmc;
    }

    public void setFxmc(String fxmc) {
        this.fxmc = fxmc;
    }

    public String getRzr() {
        return rzr;
    }

    public void setRzr(String rzr) {
        this.rzr = rzr;
    }

    public String getRzrq() {
        return rzrq;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }

    public String getLdrq() {
        return ldrq;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    public String getFjsl() {
        return fjsl;
    }

    public void setFjsl(String fjsl) {
        this.fjsl = fjsl;
    }

    public String getJys() {
        return jys;
    }

    public void setJys(String jys) {
        this.jys = jys;
    }

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDdztmc() {
        return ddztmc;
    }

    public void setDdztmc(String ddztmc) {
        this.ddztmc = ddztmc;
    }

    public String getZflx() {
        return zflx;
    }

    public void setZflx(String zflx) {
        this.zflx = zflx;
    }

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
    }

    public String getXyid() {
        return xyid;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

}
