/*
 * Product returned by getAirSerProduct; it is listed on the product screen and stored in
 * AirportServiceCache when the user picks it.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/** 机场服务产品：hcid 报价编号、cplx 类型、名称、单价 dj（每位使用人）、服务地点 fwdd、取消规则 qxgz */
public class AirportServiceProduct implements Serializable {
    private String fwdd;
    private String cplx;
    private String cpmc;
    /**
     * An int, so prices are whole amounts, as in "￥80/人".
     */
    private int dj;
    private String hcid;
    private String qxgz;

    public String getCplx() {
        return cplx;
    }

    public String getCpmc() {
        return cpmc;
    }

    public int getDj() {
        return dj;
    }

    public String getHcid() {
        return hcid;
    }

    public String getQxgz() {
        return qxgz;
    }

    public String getFwdd() {
        return fwdd;
    }
}
