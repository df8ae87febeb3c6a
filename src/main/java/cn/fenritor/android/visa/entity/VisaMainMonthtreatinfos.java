/*
 * The constructor sets all nine fields once, and the class has no setters, so an instance never
 * changes after creation. Getters exist for six fields. qzlx, gy_shbh and cpid are stored but
 * cannot be read through any method here.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 月度特惠的一个签证产品。
 */
public class VisaMainMonthtreatinfos implements Serializable {
    private String qzid;  // 签证产品ID
    private String qzmc;  // 签证名称
    private String qzlx;  // 签证类型
    private String lqhf;  // 领区
    private String scj;  // 售价
    private String gy_shbh;  // 供应商编号
    private String cpid;  // 套餐产品ID
    private String gymc;  // 供应商名称
    private String xssm;  // 销售说明

    /**
     * Nine String parameters in field order. Passing two of them in the wrong order still
     * compiles, so callers must follow this exact sequence.
     */
    public VisaMainMonthtreatinfos(String qzid, String qzmc, String qzlx, String lqhf, String scj, String gy_shbh,
                                   String cpid, String gymc, String xssm) {
        this.qzid = qzid;
        this.qzmc = qzmc;
        this.qzlx = qzlx;
        this.lqhf = lqhf;
        this.scj = scj;
        this.gy_shbh = gy_shbh;
        this.cpid = cpid;
        this.gymc = gymc;
        this.xssm = xssm;
    }

    public String getQzid() {
        return qzid;
    }

    public String getQzmc() {
        return qzmc;
    }

    public String getLqhf() {
        return lqhf;
    }

    public String getScj() {
        return scj;
    }

    public String getGymc() {
        return gymc;
    }

    public String getXssm() {
        return xssm;
    }
}
