/*
 * Serializable row of the refund (check-out) order list. It links a refund number to the original
 * order number and carries the hotel, occupant, amount, status and request time. Every value is a
 * string as received, and the class has no logic beyond getters and setters.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 退房订单列表的一行
 */
public class HoteRefundOrder implements Serializable {
    /**
     * Fixed at 1L, so serialized copies stay readable as long as field changes remain compatible
     * with Java serialization.
     */
    private static final long serialVersionUID = 1L;
    private String tddh;// 退单号
    private String ddbh;// 原订单号
    private String jdmc;// 酒店名称
    private String rzr;// 入住人
    private String ytje;// 应退金额
    private String tdzt;// 退单状态：0待审核 1审核通过 2已退款 3已拒绝 4审批中
    /**
     * The status is kept both as the tdzt code and as this ready-made name, so a display can use
     * the name without mapping the code.
     */
    private String tdmc;// 退单状态名称
    /**
     * The count and the amount are strings, not numbers, so any arithmetic on them needs parsing
     * first.
     */
    private String tjys;// 退订间夜数
    private String sqsj;// 申请时间
    private String xyid;// 协议ID

    public String getTddh() {
        return tddh;
    }

    public void setTddh(String tddh) {
        this.tddh = tddh;
    }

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

    public String getRzr() {
        return rzr;
    }

    public void setRzr(String rzr) {
        this.rzr = rzr;
    }

    public String getYtje() {
        return ytje;
    }

    public void setYtje(String ytje) {
        this.ytje = ytje;
    }

    public String getTdzt() {
        return tdzt;
    }

    public void setTdzt(String tdzt) {
        this.tdzt = tdzt;
    }

    public String getTdmc() {
        return tdmc;
    }

    public void setTdmc(String tdmc) {
        this.tdmc = tdmc;
    }

    public String getTjys() {
        return tjys;
    }

    public void setTjys(String tjys) {
        this.tjys = tjys;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getXyid() {
        return xyid;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

}
