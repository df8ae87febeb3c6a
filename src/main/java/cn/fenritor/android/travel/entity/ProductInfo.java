/*
 * Read-only Serializable holder of ten String fields for one product, exposed only through
 * getters. With no constructor or setter, values such as zdj, ts and myd stay text and stay null
 * unless filled from outside, so any numeric use needs parsing by the caller.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 旅游线路产品：编号、名称、图片、出发城市、天数、最低价、满意度、主题、产品类型（跟团游、自由行…）
 */
public class ProductInfo implements Serializable {
    private String xlbh;
    private String xlmc;
    private String tpdz;
    private String cfcsmc;
    private String ts;
    private String zdj;
    private String myd;
    private String ztmc;
    private String cplx;
    private String mdmc;

    public String getXlbh() {
        return xlbh;
    }

    public String getXlmc() {
        return xlmc;
    }

    public String getTpdz() {
        return tpdz;
    }

    public String getCfcsmc() {
        return cfcsmc;
    }

    public String getTs() {
        return ts;
    }

    public String getZdj() {
        return zdj;
    }

    public String getMyd() {
        return myd;
    }

    public String getZtmc() {
        return ztmc;
    }

    public String getCplx() {
        return cplx;
    }

    public String getMdmc() {
        return mdmc;
    }
}
