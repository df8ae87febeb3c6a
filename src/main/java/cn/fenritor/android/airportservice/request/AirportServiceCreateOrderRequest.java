/*
 * Holds the fields of an airport-service order creation request. They are filled through setters
 * only; with no getters here, the values are read out on the BaseRequest side, like the toXML call
 * used for the other requests in this package.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo;
import cn.fenritor.android.commonly.request.BaseRequest;
import java.util.ArrayList;

public class AirportServiceCreateOrderRequest extends BaseRequest {
    private String clsx;
    private String hbcch;
    private String hcid;
    private String jkrdh;
    private String jkrxb;
    private String jkrxm;
    private String jkrzjh;
    private ArrayList<AirportServicePassengerInfo> khjh;
    private String lxr;
    private String lxrsj;
    private String lxryx;
    private String spdh;
    private String sysj;
    private String xmmc;

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public void setHbcch(String hbcch) {
        this.hbcch = hbcch;
    }

    public void setHcid(String hcid) {
        this.hcid = hcid;
    }

    public void setJkrdh(String jkrdh) {
        this.jkrdh = jkrdh;
    }

    public void setJkrxb(String jkrxb) {
        this.jkrxb = jkrxb;
    }

    public void setJkrxm(String jkrxm) {
        this.jkrxm = jkrxm;
    }

    public void setJkrzjh(String jkrzjh) {
        this.jkrzjh = jkrzjh;
    }

    /**
     * The caller's list itself is stored, not a copy, so changes made to that list after this call
     * also show up in the request.
     */
    public void setKhjh(ArrayList<AirportServicePassengerInfo> khjh) {
        this.khjh = khjh;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setLxrsj(String lxrsj) {
        this.lxrsj = lxrsj;
    }

    public void setLxryx(String lxryx) {
        this.lxryx = lxryx;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    public void setSysj(String sysj) {
        this.sysj = sysj;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
