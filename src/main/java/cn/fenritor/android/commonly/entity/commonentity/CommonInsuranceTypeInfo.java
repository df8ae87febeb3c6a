package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.util.List;

/**
 * One insurance product (bxbh, bxmc, price bxjg, at most dczdfs copies a person, ages synls-synlz
 * in days, sex syxb A/M/F) of a kind xzmc, with what the booking chose: the copies and the insured
 * travellers. type: 0 chosen freely, 1 bound to the product, 2 given with it.
 */
public class CommonInsuranceTypeInfo implements Serializable {
    private String bxbh;
    private String bxjg;
    private String bxmc;
    private List<Contact> contactList;
    private String dczdfs;
    /**
     * Prices, copy limits and ages are strings (bxjg, dczdfs, synls, synlz) and must be parsed
     * before any arithmetic. They have no setters, so only deserialization fills them.
     */
    private int forceinsurancecount;
    private int insurancechooseCount;
    private boolean ischecked;
    private boolean orderInsurance;
    private String synls;
    private String synlz;
    private String syxb;
    private int type;
    private String xzmc;

    /** A product bound to (type 1) or given with (type 2) the booking: the traveller cannot drop it. */
    public boolean booleanIsForceOrGivenInsurance() {
        // Any other type, including the default 0 of a new object, counts as freely chosen.
        return type == 1 || type == 2;
    }

    public String getBxbh() {
        return bxbh;
    }

    public String getBxjg() {
        return bxjg;
    }

    public String getBxmc() {
        return bxmc;
    }

    public List<Contact> getContactList() {
        return contactList;
    }

    public String getDczdfs() {
        return dczdfs;
    }

    public int getInsurancechooseCount() {
        return insurancechooseCount;
    }

    public String getSynls() {
        return synls;
    }

    public String getSynlz() {
        return synlz;
    }

    public String getSyxb() {
        return syxb;
    }

    public int getType() {
        return type;
    }

    public String getXzmc() {
        return xzmc;
    }

    /** Chosen with at least one copy. */
    public boolean haseChooseInsurance() {
        // A checked product with 0 copies counts as not chosen, and so does an unchecked product
        // with 3 copies.
        return ischecked && insurancechooseCount > 0;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public boolean isOrderInsurance() {
        return orderInsurance;
    }

    public void setContactList(List<Contact> contactList) {
        this.contactList = contactList;
    }

    public void setForceinsurancecount(int forceinsurancecount) {
        this.forceinsurancecount = forceinsurancecount;
    }

    public void setInsurancechooseCount(int insurancechooseCount) {
        this.insurancechooseCount = insurancechooseCount;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public void setType(int type) {
        this.type = type;
    }
}
