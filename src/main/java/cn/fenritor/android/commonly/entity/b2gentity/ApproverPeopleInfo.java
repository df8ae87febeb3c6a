/*
 * Holds one approver entry as strings and four boolean flags, and turns it into a Contact through
 * changeToContact. eno, ifemail and ifsms have setters but no getters, so they leave this class
 * only through that conversion.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;

public class ApproverPeopleInfo implements Serializable {
    private String bmpid;
    private String eno;
    private String ifemail;
    private String ifsms;
    private boolean isaddinfo;
    private boolean ischeckemail;
    private boolean ischeckmessage;
    /**
     * No setter exists for this flag, so an object filled only through this class's setters keeps
     * the default false.
     */
    private boolean isjiajishenpicannot;
    private String jjjb;
    private String spjb;
    private String sprid;
    private String xm;

    /** The approver as a colleague picked in ColleagueApproveListActivity. */
    public Contact changeToContact() {
        Contact contact = new Contact();
        // sprid becomes the contact's employee id and eno its employee number; bmpid, jjjb, spjb
        // and the four flags are not carried over.
        contact.setEmpId(sprid);
        contact.setName(xm);
        contact.setEmpNo(eno);
        contact.setIfsms(ifsms);
        contact.setIfemail(ifemail);
        // Lx is the string "1" for every contact made here, whatever the approver's fields hold.
        contact.setLx("1");
        return contact;
    }

    public String getBmpid() {
        return bmpid;
    }

    public String getJjjb() {
        return jjjb;
    }

    public String getSpjb() {
        return spjb;
    }

    public String getSprid() {
        return sprid;
    }

    public String getXm() {
        return xm;
    }

    public boolean isIsaddinfo() {
        return isaddinfo;
    }

    public boolean isIscheckemail() {
        return ischeckemail;
    }

    public boolean isIscheckmessage() {
        return ischeckmessage;
    }

    public boolean isIsjiajishenpicannot() {
        return isjiajishenpicannot;
    }

    public void setBmpid(String bmpid) {
        this.bmpid = bmpid;
    }

    public void setEno(String eno) {
        this.eno = eno;
    }

    public void setIfemail(String ifemail) {
        this.ifemail = ifemail;
    }

    public void setIfsms(String ifsms) {
        this.ifsms = ifsms;
    }

    public void setIsaddinfo(boolean isaddinfo) {
        this.isaddinfo = isaddinfo;
    }

    public void setIscheckemail(boolean ischeckemail) {
        this.ischeckemail = ischeckemail;
    }

    public void setIscheckmessage(boolean ischeckmessage) {
        this.ischeckmessage = ischeckmessage;
    }

    public void setJjjb(String jjjb) {
        this.jjjb = jjjb;
    }

    public void setSpjb(String spjb) {
        this.spjb = spjb;
    }

    public void setSprid(String sprid) {
        this.sprid = sprid;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
