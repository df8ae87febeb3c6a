/*
 * Holder for one linked borrow slip: three String fields with getters and setters; nothing here
 * parses the two amounts or relates them to each other.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalRelateBorrowlistinfos implements Serializable {
    private String cdje;
    private String jzdh;
    private String jzje;

    public String getCdje() {
        return cdje;
    }

    public String getJzdh() {
        return jzdh;
    }

    public String getJzje() {
        return jzje;
    }

    public void setCdje(String cdje) {
        this.cdje = cdje;
    }

    public void setJzdh(String jzdh) {
        this.jzdh = jzdh;
    }

    public void setJzje(String jzje) {
        this.jzje = jzje;
    }
}
