/*
 * Order summary for one list row; it has only getters, and nothing in the code shown sets its
 * fields.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/** 机场服务订单列表的一项：订单号、状态、产品、服务地点、使用时间、使用人、金额 */
public class AirportServiceOrderInfo implements Serializable {
    private String ddbh;
    /**
     * State code that AirportServiceLogic uses to pick a color; ddztzw holds the text that is
     * shown.
     */
    private String ddzt;
    private String ddztzw;
    private String cpmc;
    private String fwdd;
    private String sysj;
    private String syr;
    private String ddje;

    public String getDdbh() {
        return ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public String getCpmc() {
        return cpmc;
    }

    public String getFwdd() {
        return fwdd;
    }

    public String getSysj() {
        return sysj;
    }

    public String getSyr() {
        return syr;
    }

    public String getDdje() {
        return ddje;
    }
}
