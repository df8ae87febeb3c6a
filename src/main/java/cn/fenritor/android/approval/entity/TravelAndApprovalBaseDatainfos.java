/*
 * Holder for one category and its entry list; the list is stored and returned by reference, so
 * changing the returned list changes this object, and it is null until set.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One base-data category (lb) with its entries (sjjh).
 */
public class TravelAndApprovalBaseDatainfos implements Serializable {
    private String lb;
    private List<TravelAndApprovalShijianinfos> sjjh;

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public List<TravelAndApprovalShijianinfos> getSjjh() {
        return sjjh;
    }

    public void setSjjh(List<TravelAndApprovalShijianinfos> sjjh) {
        this.sjjh = sjjh;
    }
}
