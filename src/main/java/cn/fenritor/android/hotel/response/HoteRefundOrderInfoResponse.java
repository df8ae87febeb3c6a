/*
 * Holds one refund slip's details for display: the slip and its original order, its status, the
 * hotel and stay, the amount to refund, contact data, the approval state, the refunded rooms and
 * the refund's payment records. Every scalar value is a string, including dates, counts and money,
 * so any arithmetic or formatting falls to the caller. It has no logic beyond getters and setters.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.RefundOrderRoomInfo;

import java.util.ArrayList;

/**
 * 退房单详情
 */
public class HoteRefundOrderInfoResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private String tddh;// 退单号
    private String ddbh;// 原订单号
    /**
     * The codes are strings, so compare them with equals. tdmc already carries a display name, so
     * a screen can show it without mapping codes itself.
     */
    private String tdzt;// 退单状态：0待审核 1审核通过 2已退款 3已拒绝 4审批中
    private String tdmc;// 退单状态名称
    private String sqsj;// 申请时间
    private String tfyy;// 退房原因
    private String jdmc;// 酒店名称
    private String jddz;// 酒店地址
    private String jddh;// 酒店电话
    private String rzrq;// 入住日期
    private String ldrq;// 离店日期
    private String fxmc;// 房型名称
    /**
     * The room-night count is a string; it must be parsed before any arithmetic and is null if
     * never set.
     */
    private String tjys;// 退订间夜数
    /**
     * The amount is a string too, so no rounding or currency formatting happens here; it holds
     * exactly what was set.
     */
    private String ytje;// 应退金额
    private String qxgz;// 取消规则
    private String lxr;// 联系人
    private String sj;// 联系人手机
    private String mail;// 联系人邮箱
    /**
     * Compare against "5" with equals to tell whether approval is skipped; a null value matches
     * nothing.
     */
    private String vipzt;// 审批状态，5为无需审批
    /**
     * The rooms in this refund. The field has no initializer, so it stays null until set rather
     * than defaulting to an empty list.
     */
    private ArrayList<RefundOrderRoomInfo> tfxxjh;// 退房的房间
    /**
     * Same null default as tfxxjh; each entry uses the shared payment record type from the common
     * module.
     */
    private ArrayList<CommonOrderDetailPayInfo> payInfos;// 退款支付信息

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

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getTfyy() {
        return tfyy;
    }

    public void setTfyy(String tfyy) {
        this.tfyy = tfyy;
    }

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getJddz() {
        return jddz;
    }

    public void setJddz(String jddz) {
        this.jddz = jddz;
    }

    public String getJddh() {
        return jddh;
    }

    public void setJddh(String jddh) {
        this.jddh = jddh;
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

    public String getFxmc() {
        return fxmc;
    }

    public void setFxmc(String fxmc) {
        this.fxmc = fxmc;
    }

    public String getTjys() {
        return tjys;
    }

    public void setTjys(String tjys) {
        this.tjys = tjys;
    }

    public String getYtje() {
        return ytje;
    }

    public void setYtje(String ytje) {
        this.ytje = ytje;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getVipzt() {
        return vipzt;
    }

    public void setVipzt(String vipzt) {
        this.vipzt = vipzt;
    }

    public ArrayList<RefundOrderRoomInfo> getTfxxjh() {
        return tfxxjh;
    }

    public void setTfxxjh(ArrayList<RefundOrderRoomInfo> tfxxjh) {
        this.tfxxjh = tfxxjh;
    }

    public ArrayList<CommonOrderDetailPayInfo> getPayInfos() {
        return payInfos;
    }

    public void setPayInfos(ArrayList<CommonOrderDetailPayInfo> payInfos) {
        this.payInfos = payInfos;
    }
}
