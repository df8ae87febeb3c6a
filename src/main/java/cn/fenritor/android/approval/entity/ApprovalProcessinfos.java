package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One approval flow of the company (SPLC): its name, the document type it applies to and its steps in order.
 */
public class ApprovalProcessinfos implements Serializable {
    private String lcmc;
    private String djlxmc;
    /**
     * Returned as stored, not copied, so changes by a caller change this object. Null when never
     * set.
     */
    private List<String> jdjh;

    public String getLcmc() {
        return lcmc;
    }

    public void setLcmc(String lcmc) {
        this.lcmc = lcmc;
    }

    public String getDjlxmc() {
        return djlxmc;
    }

    public void setDjlxmc(String djlxmc) {
        this.djlxmc = djlxmc;
    }

    public List<String> getJdjh() {
        return jdjh;
    }

    public void setJdjh(List<String> jdjh) {
        this.jdjh = jdjh;
    }
}
