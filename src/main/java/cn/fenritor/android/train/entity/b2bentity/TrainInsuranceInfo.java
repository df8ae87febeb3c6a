/*
 * Carries one insurance line of an order detail as three text fields with plain getters and
 * setters; TrainOrder keeps a list of these in bxjh.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * Insurance bought with a train order: name, copies and total premium.
 */
public class TrainInsuranceInfo implements Serializable {
    private String bxmc;
    private String bxfs;
    /**
     * The total premium is stored as given, not worked out from the copies here.
     */
    private String zbxf;

    public String getBxmc() {
        return bxmc;
    }

    public void setBxmc(String bxmc) {
        this.bxmc = bxmc;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public String getZbxf() {
        return zbxf;
    }

    public void setZbxf(String zbxf) {
        this.zbxf = zbxf;
    }
}
