/*
 * Leaf of the provider, package and product nesting, reached through
 * VisaInfoDetailTaocanInfos.qzjh. All six fields are strings, including price and issuance rate,
 * so any arithmetic or comparison needs parsing first. The same six fields appear again in
 * VisaListProductinfos.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 服务商套餐中的一个签证产品
 */
public class VisaInfoDetailPackageInfo implements Serializable {
    private String qzid;  // 签证产品ID
    private String qzmc;  // 签证名称
    private String scj;  // 售价
    private String cql;  // 出签率
    private String bhxm;  // 包含项目
    private String qxgz;  // 取消规则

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
}
