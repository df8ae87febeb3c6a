/*
 * Passenger record with setters for every field but getters only for name, phone and ID number.
 * The detail fragment reads khxm and khdh for each 使用人 row.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/** 机场服务使用人：姓名、电话、证件，B2G 因公时的成本中心 */
public class AirportServicePassengerInfo implements Serializable {
    private String khdh;
    private String khxm;
    private String vip_cbzxdh;
    private String vip_cbzxmc;
    private String zjh;
    /**
     * Has a setter but no getter here.
     */
    private String zjlx;

    public void setKhdh(String khdh) {
        this.khdh = khdh;
    }

    public void setKhxm(String khxm) {
        this.khxm = khxm;
    }

    public void setVip_cbzxdh(String vip_cbzxdh) {
        this.vip_cbzxdh = vip_cbzxdh;
    }

    public void setVip_cbzxmc(String vip_cbzxmc) {
        this.vip_cbzxmc = vip_cbzxmc;
    }

    public void setZjh(String zjh) {
        this.zjh = zjh;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getKhxm() {
        return khxm;
    }

    public String getKhdh() {
        return khdh;
    }

    public String getZjh() {
        return zjh;
    }
}
