/*
 * Holds one row of the order list as read-only String fields, covering both ticket orders and
 * refund orders as the class comment describes. Nothing in the class assigns the fields, so each
 * getter returns null until the object is filled from outside. Counts and amounts such as mpsl,
 * tpsl, ddje and tpje stay text, and callers must parse them before doing arithmetic.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 订单列表的一行：门票订单（ddbh、mpsl、ddje）或退票单（tpdh、tpsl、tpje，ddbh 为原订单）
 */
public class TicketOrderInfo implements Serializable {
    private String ddbh;
    private String tpdh;
    private String jqmc;
    private String cpmc;
    private String lyrq;
    private String mpsl;
    private String tpsl;
    private String ddje;
    private String tpje;
    private String ddzt;
    private String ddztmc;

    public String getDdbh() {
        return ddbh;
    }

    public String getTpdh() {
        return tpdh;
    }

    public String getJqmc() {
        return jqmc;
    }

    public String getCpmc() {
        return cpmc;
    }

    public String getLyrq() {
        return lyrq;
    }

    public String getMpsl() {
        return mpsl;
    }

    public String getTpsl() {
        return tpsl;
    }

    public String getDdje() {
        return ddje;
    }

    public String getTpje() {
        return tpje;
    }

    public String getDdzt() {
        return ddzt;
    }

    public String getDdztmc() {
        return ddztmc;
    }
}
