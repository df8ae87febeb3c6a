/*
 * Pairs two strings, jcmc and szm, in a Serializable bean. The accessors store and return them
 * unchanged, and unset ones read null.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightTicketListingInternationalJcListInfo implements Serializable {
    private String jcmc;
    private String szm;

    public String getJcmc() {
        return jcmc;
    }

    public String getSzm() {
        return szm;
    }

    public void setJcmc(String jcmc) {
        this.jcmc = jcmc;
    }

    public void setSzm(String szm) {
        this.szm = szm;
    }
}
