/*
 * Holds one passenger of an order as five double amounts and fourteen text values, with plain
 * getters and setters. changeToContact copies the personal values into a new Contact, which other
 * modules take as their passenger type. The copy gets one certificate entry built from the two
 * certificate fields.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A passenger of a flight order with the fare (pj), airport fee (jsf), fuel (ryf), service fee (fwf) and insurance (bxf) charged for them, ticket number (ph) and ticket state (pzt).
 */
public class FlightOrderDetailPassengerInfo implements Serializable {
    /**
     * Amounts are primitive doubles, so an unset amount reads as 0.0 rather than as absent, and
     * sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double pj;
    private double jsf;
    private double ryf;
    private double fwf;
    private double bxf;
    private String ph;
    /**
     * Birthday and sex are passed to Contact exactly as stored, with no format conversion.
     */
    private String csrq;
    private String xb;
    private String pzt;
    private String cbzxdm;
    private String cbzxmc;
    private String cjrid;
    private String cjrlx;
    private String cjrsj;
    private String cjrxm;
    private String wbsxdm;
    /**
     * Unlike FlightTicketDetailResInfo, which keeps a list of FlightViolationInfo, this class
     * keeps one code and text pair as two loose strings.
     */
    private String wbsxsm;
    private String zjhm;
    private String zjlx;

    /**
     * The passenger as a contact for the trip add-ons (hotel, sights, check-in): name, type,
     * phone, traveller id, birthday, sex, cost centre and the certificate of the ticket.
     */
    public Contact changeToContact() {
        // A new Contact is built on each call, so setting values on the result never changes this
        // object.
        Contact contact = new Contact();
        // Only the name, type, phone, id, birthday, sex and the two cost-centre values are copied;
        // the amounts, ph, pzt, wbsxdm and wbsxsm are left out.
        contact.setName(cjrxm);
        contact.setPassengertype(cjrlx);
        contact.setPhone(cjrsj);
        contact.setEmpId(cjrid);
        contact.setBirthday(csrq);
        contact.setSex(xb);
        contact.setCct(cbzxdm);
        contact.setCmc(cbzxmc);
        // The list always holds exactly one entry, even when zjlx and zjhm are both null, so an
        // empty list can never signal that there is no certificate.
        ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx(zjlx);
        zjdx.setZjhm(zjhm);
        zjjh.add(zjdx);
        contact.setZjjh(zjjh);
        return contact;
    }

    public String getCbzxdm() {
        return cbzxdm;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public String getCjrid() {
        return cjrid;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public String getCjrsj() {
        return cjrsj;
    }

    public String getCjrxm() {
        return cjrxm;
    }

    public String getWbsxdm() {
        return wbsxdm;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setCbzxdm(String cbzxdm) {
        this.cbzxdm = cbzxdm;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public void setCjrid(String cjrid) {
        this.cjrid = cjrid;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public void setCjrsj(String cjrsj) {
        this.cjrsj = cjrsj;
    }

    public void setCjrxm(String cjrxm) {
        this.cjrxm = cjrxm;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public double getPj() {
        return pj;
    }

    public void setPj(double pj) {
        this.pj = pj;
    }

    public double getJsf() {
        return jsf;
    }

    public void setJsf(double jsf) {
        this.jsf = jsf;
    }

    public double getRyf() {
        return ryf;
    }

    public void setRyf(double ryf) {
        this.ryf = ryf;
    }

    public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    public double getBxf() {
        return bxf;
    }

    public void setBxf(double bxf) {
        this.bxf = bxf;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getPzt() {
        return pzt;
    }

    public void setPzt(String pzt) {
        this.pzt = pzt;
    }
}
