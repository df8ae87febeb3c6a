package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaInfoDetailPackageInfo implements Serializable {
    private String bhxm;
    private String cql;
    private String qxgz;
    private String qzid;
    private String qzmc;
    private String scj;

    public void setBhxm(String bhxm) {
        this.bhxm = bhxm;
    }

    public void setCql(String cql) {
        this.cql = cql;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }

    public void setQzmc(String qzmc) {
        this.qzmc = qzmc;
    }

    public void setScj(String scj) {
        this.scj = scj;
    }
}
