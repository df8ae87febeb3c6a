/*
 * Serializable bean for a change-order passenger, plus changeToContact, which builds a Contact
 * from it. Each call creates a new Contact and a new one-element ZJDX list, so edits to the result
 * do not touch this object. ph, gqf and cj are not carried into the Contact.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A passenger of a change (endorse) order: name, type, phone, certificate, the new ticket number
 * and the change fee and price difference charged for them.
 */
public class FlightChangeOrderPassengerInfo implements Serializable {
    private String cjrxm;
    private String cjrlx;
    private String cjrsj;
    private String cjrid;
    private String zjlx;
    private String zjhm;
    private String ph;
    /**
     * Primitive doubles, so unset fees read 0.0 rather than null.
     */
    private double gqf;
    private double cj;

    /** The passenger as a contact for the trip add-ons. */
    public Contact changeToContact() {
        // Maps cjrxm to the name, cjrlx to the passenger type, cjrsj to the phone and cjrid to the
        // employee id.
        Contact contact = new Contact();
        contact.setName(cjrxm);
        contact.setPassengertype(cjrlx);
        contact.setPhone(cjrsj);
        contact.setEmpId(cjrid);
        // Wraps the single certificate as one ZJDX. The list passed to setZjjh always has exactly
        // one entry, even when zjlx and zjhm were never set.
        ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx(zjlx);
        zjdx.setZjhm(zjhm);
        zjjh.add(zjdx);
        contact.setZjjh(zjjh);
        return contact;
    }

    public String getCjrxm() {
        return cjrxm;
    }

    public void setCjrxm(String cjrxm) {
        this.cjrxm = cjrxm;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getCjrsj() {
        return cjrsj;
    }

    public void setCjrsj(String cjrsj) {
        this.cjrsj = cjrsj;
    }

    public String getCjrid() {
        return cjrid;
    }

    public void setCjrid(String cjrid) {
        this.cjrid = cjrid;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public double getGqf() {
        return gqf;
    }

    public void setGqf(double gqf) {
        this.gqf = gqf;
    }

    public double getCj() {
        return cj;
    }

    public void setCj(double cj) {
        this.cj = cj;
    }
}
