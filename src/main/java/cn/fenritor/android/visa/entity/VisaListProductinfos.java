/*
 * Flattened product record for the visa list. It repeats the six product fields of
 * VisaInfoDetailPackageInfo and adds the supplier and package-category fields that the detail data
 * keeps on enclosing objects. It also adds two service fees and an expiry value. Every field is a
 * String with a plain getter and setter, so prices, fees, the rate and the date all need parsing
 * before arithmetic or ordering. Instances are gathered in the qzjh lists of VisaListTopiteminfos
 * and VisaListTaocanInfos.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 签证列表中的一个产品
 */
public class VisaListProductinfos implements Serializable {
    private String qzid;  // 签证产品ID
    private String qzmc;  // 签证名称
    private String scj;  // 售价
    private String cql;  // 出签率
    private String bhxm;  // 包含项目
    private String qxgz;  // 取消规则
    private String gymc;  // 供应商名称
    private String gy_shbh;  // 供应商编号
    private String tcfl;  // 套餐分类
    private String tcflmc;  // 套餐分类名称
    /**
     * The two fees are kept as separate values and are never combined here.
     */
    private String ygfwf;  // 因公服务费
    private String ysfwf;  // 因私服务费
    /**
     * Held as text in whatever form the source supplies; nothing in this class parses or checks
     * it.
     */
    private String yxqz;  // 有效期至

    public String getQzid() {
        return qzid;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }

    public String getQzmc() {
        return qzmc;
    }

    public void setQzmc(String qzmc) {
        this.qzmc = qzmc;
    }

    public String getScj() {
        return scj;
    }

    public void setScj(String scj) {
        this.scj = scj;
    }

    public String getCql() {
        return cql;
    }

    public void setCql(String cql) {
        this.cql = cql;
    }

    public String getBhxm() {
        return bhxm;
    }

    public void setBhxm(String bhxm) {
        this.bhxm = bhxm;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getGymc() {
        return gymc;
    }

    public void setGymc(String gymc) {
        this.gymc = gymc;
    }

    public String getGy_shbh() {
        return gy_shbh;
    }

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public String getTcfl() {
        return tcfl;
    }

    public void setTcfl(String tcfl) {
        this.tcfl = tcfl;
    }

    public String getTcflmc() {
        return tcflmc;
    }

    public void setTcflmc(String tcflmc) {
        this.tcflmc = tcflmc;
    }

    public String getYgfwf() {
        return ygfwf;
    }

    public void setYgfwf(String ygfwf) {
        this.ygfwf = ygfwf;
    }

    public String getYsfwf() {
        return ysfwf;
    }

    public void setYsfwf(String ysfwf) {
        this.ysfwf = ysfwf;
    }

    public String getYxqz() {
        return yxqz;
    }

    public void setYxqz(String yxqz) {
        this.yxqz = yxqz;
    }
}
