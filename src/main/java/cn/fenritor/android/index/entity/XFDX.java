package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * The year's spending on one product (yearConsumeCount): cplx the product code, cpmc its name,
 * ddsl the number of orders, xfje the amount.
 */
public class XFDX implements Serializable {
    private String cplx;
    private String cpmc;
    /**
     * An int, so a missing count reads as 0 rather than null. xfje stays text.
     */
    private int ddsl;
    private String xfje;

    public String getCplx() {
        return cplx;
    }

    public String getCpmc() {
        return cpmc;
    }

    public int getDdsl() {
        return ddsl;
    }

    public String getXfje() {
        return xfje;
    }
}
