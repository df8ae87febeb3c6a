/*
 * Read-only product entry, held in the cplist of CarModelInfo and passable in a Bundle because it
 * is Serializable. No setter or constructor assigns its private fields, so every value comes from
 * deserialization.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 接送车型下的一个产品：cpmc 产品（供应商）名称、xsjg 售价、fwf 服务费、sfykj "1" 一口价，预订、等待、取消规则和服务说明。
 */
public class CarModelDetails implements Serializable {
    private String cpmc;
    private String sfykj;
    private String cpid;
    private String ddgz;
    private String fwbz;
    /**
     * fwf is an int while the other fields are Strings, so an absent value reads as 0, not null.
     */
    private int fwf;
    private String fwys;
    private String qxgz;
    private String xsjg;
    private String yygz;

    public String getCpid() {
        return cpid;
    }

    public String getDdgz() {
        return ddgz;
    }

    public String getFwbz() {
        return fwbz;
    }

    public int getFwf() {
        return fwf;
    }

    public String getFwys() {
        return fwys;
    }

    public String getQxgz() {
        return qxgz;
    }

    public String getSfykj() {
        return sfykj;
    }

    public String getXsjg() {
        return xsjg;
    }

    public String getYygz() {
        return yygz;
    }

    public String getCpmc() {
        return cpmc;
    }
}
