/*
 * Returned by RentCarRefundOrderDetailResponse.getDdxx; RentCarBriefInfoFragment shows its cfdmc,
 * mddmc and ycsj, and RentCarOrderDetailCarManFragment its ckxm and cksj.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/** 用车退款订单：退改单号 ddbh、原订单 yddh、状态（201 退款中 203 已退款 204 退款失败）、申请日期 sqrq、行程与乘客 */
public class RentCarRefundOrderDetailDDXXInofs implements Serializable {
    /**
     * ddzt is a String, so the 201, 203 and 204 codes are matched with equals on string literals;
     * a null status matches none of them.
     */
    private String ddzt;
    private String cllx;
    private String ddbh;
    private String ddztzw;
    private String sqrq;
    private String yddh;
    private String cfdmc;
    private String mddmc;
    private String ycsj;
    private String ckxm;
    private String cksj;

    public String getCllx() {
        return cllx;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public String getSqrq() {
        return sqrq;
    }

    public String getYddh() {
        return yddh;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public String getMddmc() {
        return mddmc;
    }

    public String getYcsj() {
        return ycsj;
    }

    public String getCkxm() {
        return ckxm;
    }

    public String getCksj() {
        return cksj;
    }
}
