/*
 * Serializable ticket-holder record built mainly for writing. All seven fields have setters, but
 * only sjhm, ykxm and zjhm have getters. cbzxdh, cbzxmc, clkid and zjlx can be set but not read
 * back through this class, so they leave it only through serialization or reflection.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class TicketHolders implements Serializable {
    private String cbzxdh;
    private String cbzxmc;
    private String clkid;
    private String sjhm;
    private String ykxm;
    private String zjhm;
    private String zjlx;

    public String getSjhm() {
        return sjhm;
    }

    public String getYkxm() {
        return ykxm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public void setYkxm(String ykxm) {
        this.ykxm = ykxm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }
}
