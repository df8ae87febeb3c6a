package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.util.List;

public class CommonInsuranceTypeInfo implements Serializable {
    private String bxbh;
    private String bxjg;
    private boolean bxmc;
    private List<Contact> contactList;
    private String dczdfs;
    private int forceinsurancecount;
    private int insurancechooseCount;
    private boolean ischecked;
    private boolean orderInsurance;
    private String synls;
    private String synlz;
    private String syxb;
    private int type;
    private String xzmc;

    public boolean booleanIsForceOrGivenInsurance() {
        // GEN-STUB
        return false;
    }

    public String getBxbh() {
        return bxbh;
    }

    public String getBxjg() {
        return bxjg;
    }

    public boolean getBxmc() {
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

    public boolean haseChooseInsurance() {
        // GEN-STUB
        return false;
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
