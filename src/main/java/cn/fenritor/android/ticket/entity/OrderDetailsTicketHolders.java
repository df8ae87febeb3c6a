/*
 * Serializable, read-only record of one ticket holder on an order. Every value, including tpzt, is
 * a string, so status checks must compare text rather than numbers.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 订单中的取票人：姓名、手机、证件，tpzt 1 为已退票
 */
public class OrderDetailsTicketHolders implements Serializable {
    private String ykxm;
    private String sjhm;
    private String zjlx;
    private String zjhm;
    private String tpzt;

    public String getYkxm() {
        return ykxm;
    }

    public String getSjhm() {
        return sjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public String getTpzt() {
        return tpzt;
    }
}
