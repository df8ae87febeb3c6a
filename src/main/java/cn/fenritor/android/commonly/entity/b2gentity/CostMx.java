/*
 * Holds three strings, bh, id and mc, each with a plain getter and setter. It has the same shape
 * as ProjectMx but is a separate type, so one cannot be passed in place of the other.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class CostMx implements Serializable {
    private String bh;
    private String id;
    private String mc;

    public String getBh() {
        return bh;
    }

    public String getId() {
        return id;
    }

    public String getMc() {
        return mc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }
}
