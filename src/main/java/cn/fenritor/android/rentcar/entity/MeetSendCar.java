/*
 * Returned by getYcxx on CAR_B2C_getOrderDetailResponse; RentCarBriefInfoFragment shows cfxxdz,
 * ddxxdz and ycsj, and RentCarOrderDetailDriverFragment shows cxmc in its model view.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/** 接送订单的用车信息：车型、规则、服务、航班、用车时间、出发与到达地址 */
public class MeetSendCar implements Serializable {
    private String cxmc;
    private String cxzmc;
    private String ddgz;
    private String fwbz;
    private String fwys;
    private String hbcch;
    private String qxgz;
    private String sfykj;
    private String ycsj;
    private String zws;
    /**
     * These two strings go straight into the from and to lines of the trip summary, so a null here
     * is passed on unchanged.
     */
    private String cfxxdz;
    private String ddxxdz;

    public String getCxmc() {
        return cxmc;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public String getDdgz() {
        return ddgz;
    }

    public String getFwbz() {
        return fwbz;
    }

    public String getFwys() {
        return fwys;
    }

    public String getHbcch() {
        return hbcch;
    }

    public String getQxgz() {
        return qxgz;
    }

    public String getSfykj() {
        return sfykj;
    }

    public String getYcsj() {
        return ycsj;
    }

    public String getZws() {
        return zws;
    }

    public String getCfxxdz() {
        return cfxxdz;
    }

    public String getDdxxdz() {
        return ddxxdz;
    }
}
