package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One agreement product of the member's company (XYCP): xymc the agreement's name, gysmc the
 * supplier (airline, hotel), xynr what the agreement grants (discount, agreed price), ksrq..jsrq
 * the period it is valid in.
 */
public class XYCPDX implements Serializable {
    private String xymc;
    private String gysmc;
    private String xynr;
    /**
     * ksrq..jsrq is the validity period as text dates. Nothing here compares them with today or
     * checks their order.
     */
    private String ksrq;
    private String jsrq;

    public String getXymc() {
        return xymc;
    }

    public String getGysmc() {
        return gysmc;
    }

    public String getXynr() {
        return xynr;
    }

    public String getKsrq() {
        return ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }
}
