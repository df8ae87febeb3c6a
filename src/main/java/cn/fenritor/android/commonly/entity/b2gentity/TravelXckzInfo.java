/*
 * Holds the strings cfcs, ddcs, rqs and rqz, the flags kzcxr, kzdz, kzrq and tssqd, and a list of
 * Contact. Every field has a getter, and only kzrq has a setter.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;
import java.util.List;

public class TravelXckzInfo implements Serializable {
    private String cfcs;
    /** A special application (特殊申请单): its dates and cities do not restrict the booking. */
    private boolean tssqd;
    private String ddcs;
    private boolean kzcxr;
    private boolean kzdz;
    private boolean kzrq;
    private String rqs;
    private String rqz;
    /**
     * spContacts is returned by reference as held, and it reads null until filled without a
     * setter.
     */
    private List<Contact> spContacts;

    public String getCfcs() {
        return cfcs;
    }

    public String getDdcs() {
        return ddcs;
    }

    public String getRqs() {
        return rqs;
    }

    public String getRqz() {
        return rqz;
    }

    public List<Contact> getSpContacts() {
        return spContacts;
    }

    public boolean isKzcxr() {
        return kzcxr;
    }

    public boolean isKzdz() {
        return kzdz;
    }

    public boolean isKzrq() {
        return kzrq;
    }

    public boolean istssqd() {
        return tssqd;
    }

    /**
     * kzrq is the only value settable here; the other flags read false on an object that is not
     * filled some other way.
     */
    public void setKzrq(boolean kzrq) {
        this.kzrq = kzrq;
    }
}
