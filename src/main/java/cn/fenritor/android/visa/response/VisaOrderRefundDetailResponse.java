/*
 * Flat carrier for a refund's detail: nineteen String fields and a list of VisaOrderRefundDetails,
 * each with a plain getter and setter and no checks or computed values. ddbh and yddbh are
 * distinct fields, so code that needs the original order must read yddbh, not ddbh.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import java.util.List;

public class VisaOrderRefundDetailResponse extends BaseResponse {
    private String ddbh;  // 退款单号
    private String yddbh;  // 原订单号
    private String qzmc;  // 签证名称
    private String ztmc;  // 状态名称
    private String sqrq;  // 申请日期
    private String tkyy;  // 退款原因
    private String gysmc;  // 供应商名称
    private String cfrq;  // 出发日期
    /**
     * qzrs is text and is never checked against the size of qzrjh.
     */
    private String qzrs;  // 签证人数
    private String ttf;  // 单价
    private String fwf;  // 服务费（每人）
    /**
     * sxf and tkje are stored separately; nothing here derives either from ttf, fwf or qzrs, so a
     * refund figure shown is exactly the stored tkje.
     */
    private String sxf;  // 手续费
    private String tkje;  // 退款金额
    private String tkfs;  // 退款方式
    private String tkzh;  // 退款账号
    private String tksj;  // 退款时间
    /**
     * ccsx, ccxmmc and spdh reuse the names found in VisaOrderDetailResponse, and they are Strings
     * here too.
     */
    private String ccsx;  // 出差事项
    private String ccxmmc;  // 出差项目名称
    private String spdh;  // 审批单号
    /**
     * qzrjh holds VisaOrderRefundDetails, not the VisaOrderDetailInfo used by
     * VisaOrderDetailResponse, so rows from the two responses are different types.
     */
    private List<VisaOrderRefundDetails> qzrjh;  // 签证人

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getYddbh() {
        return yddbh;
    }

    public void setYddbh(String yddbh) {
        this.yddbh = yddbh;
    }

    public String getQzmc() {
        return qzmc;
    }

    public void setQzmc(String qzmc) {
        this.qzmc = qzmc;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getTkyy() {
        return tkyy;
    }

    public void setTkyy(String tkyy) {
        this.tkyy = tkyy;
    }

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getQzrs() {
        return qzrs;
    }

    public void setQzrs(String qzrs) {
        this.qzrs = qzrs;
    }

    public String getTtf() {
        return ttf;
    }

    public void setTtf(String ttf) {
        this.ttf = ttf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getTkje() {
        return tkje;
    }

    public void setTkje(String tkje) {
        this.tkje = tkje;
    }

    public String getTkfs() {
        return tkfs;
    }

    public void setTkfs(String tkfs) {
        this.tkfs = tkfs;
    }

    public String getTkzh() {
        return tkzh;
    }

    public void setTkzh(String tkzh) {
        this.tkzh = tkzh;
    }

    public String getTksj() {
        return tksj;
    }

    public void setTksj(String tksj) {
        this.tksj = tksj;
    }

    public String getCcsx() {
        return ccsx;
    }

    public void setCcsx(String ccsx) {
        this.ccsx = ccsx;
    }

    public String getCcxmmc() {
        return ccxmmc;
    }

    public void setCcxmmc(String ccxmmc) {
        this.ccxmmc = ccxmmc;
    }

    public String getSpdh() {
        return spdh;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<VisaOrderRefundDetails> getQzrjh() {
        return qzrjh;
    }

    public void setQzrjh(List<VisaOrderRefundDetails> qzrjh) {
        this.qzrjh = qzrjh;
    }
}
