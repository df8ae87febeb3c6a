/*
 * Pairs a zjlx with a zjmc string in a Serializable bean. The same zjlx name appears on
 * FlightGPassengerVerify and FlightBookTicketContactInfo.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class GetUsefulCertificateInfo implements Serializable {
    private String zjlx;
    private String zjmc;

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc;
    }

    public String getZjmc() {
        return zjmc;
    }
}
