/*
 * One refund list entry of eleven private Strings, each with a getter and no setter, so every
 * value comes from deserialization and a missing one is null.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/** 用车退款订单列表的一项：退改单号 tgdh、原订单 ddbh、状态、服务类型 fwlx（5/6 专车）、行程、乘客、退款金额、申请日期 */
public class RentCarRefundOrderListDdjhInfos implements Serializable {
    private String tgdh;
    private String ddbh;
    private String ddzt;
    private String ddztzw;
    /**
     * Kept as text, so checking for 5 or 6 means comparing strings, e.g. "5".equals(fwlx), which
     * is false for null.
     */
    private String fwlx;
    private String fwlxmc;
    private String cfdmc;
    private String mddmc;
    private String ckxm;
    private String tkje;
    private String sqrq;

    public String getTgdh() {
        return tgdh;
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

    public String getFwlx() {
        return fwlx;
    }

    public String getFwlxmc() {
        return fwlxmc;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public String getMddmc() {
        return mddmc;
    }

    public String getCkxm() {
        return ckxm;
    }

    public String getTkje() {
        return tkje;
    }

    public String getSqrq() {
        return sqrq;
    }
}
