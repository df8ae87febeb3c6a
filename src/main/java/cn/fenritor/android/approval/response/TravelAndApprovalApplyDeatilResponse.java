/*
 * Read-only holder of 24 string fields and two lists on top of BaseResponse: cxrjh of
 * TravelAndApprovalAddApplyPeopleinfos and xcjh of TravalandApprovalApplyTravelinfos. There are no
 * setters, and every getter returns its field unchanged. formatData is the only method that
 * derives anything: it maps each cxrjh entry to a new Contact. The list getters hand out the
 * stored references, so a caller that edits getCxrjh changes what later formatData calls return.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.approval.entity.TravalandApprovalApplyTravelinfos;
import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalApplyDeatilResponse extends BaseResponse {
    private String cclx;
    private String cclxmc;
    private String ccrqs;
    private String ccrqz;
    private String ccsy;
    private String cfd;
    private String cfdid;
    private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
    private String mdd;
    private String mddid;
    private String sfkbx;
    private String sfkjz;
    private String sfkss;
    private String sfkxg;
    private String sftjxc;
    private String sfzzsp;
    private String spzt;
    private String sqdh;
    private String sqdztmc;
    private String sqr;
    private String tsspbh;
    private String tsspmc;
    private List<TravalandApprovalApplyTravelinfos> xcjh;
    private String xm;
    private String xmmc;
    private String ysfy;

    /**
     * The travellers (cxrjh) as contacts: id, name, department and cost centre, in list order. An
     * absent traveller list gives an empty list.
     */
    public List<Contact> formatData() {
        // A fresh ArrayList is built on each call, so adding to or removing from the result leaves
        // cxrjh untouched.
        List<Contact> contacts = new ArrayList<Contact>();
        if (cxrjh != null) {
            // Entries must be non-null, and each one yields exactly one Contact, so the result has
            // as many elements as cxrjh.
            for (TravelAndApprovalAddApplyPeopleinfos people : cxrjh) {
                Contact contact = new Contact();
                contact.setEmpId(people.getCxrid());
                contact.setName(people.getCxrxm());
                // cxrlx goes into the Contact's lx field as it stands, with no conversion or
                // check.
                contact.setLx(people.getCxrlx());
                // bmmc goes to dpm, then cbzxid to cct and cbzxmc to cmc; renaming a field on
                // either side means keeping these pairs aligned.
                contact.setDpm(people.getBmmc());
                contact.setCct(people.getCbzxid());
                contact.setCmc(people.getCbzxmc());
                contacts.add(contact);
            }
        }
        // For example, two entries in cxrjh give a two-element list whose first Contact has the
        // first entry's cxrid as empId and its cxrxm as name.
        return contacts;
    }

    public String getCclx() {
        return cclx;
    }

    public String getCclxmc() {
        return cclxmc;
    }

    public String getCcrqs() {
        return ccrqs;
    }

    public String getCcrqz() {
        return ccrqz;
    }

    public String getCcsy() {
        return ccsy;
    }

    public String getCfd() {
        return cfd;
    }

    public String getCfdid() {
        return cfdid;
    }

    /**
     * Returns the live list, not a copy, and null while the field was never filled; edits through
     * it also change formatData's output.
     */
    public List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
        return cxrjh;
    }

    public String getMdd() {
        return mdd;
    }

    public String getMddid() {
        return mddid;
    }

    public String getSfkbx() {
        return sfkbx;
    }

    public String getSfkjz() {
        return sfkjz;
    }

    public String getSfkss() {
        return sfkss;
    }

    public String getSfkxg() {
        return sfkxg;
    }

    public String getSftjxc() {
        return sftjxc;
    }

    public String getSfzzsp() {
        return sfzzsp;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getSqdztmc() {
        return sqdztmc;
    }

    public String getSqr() {
        return sqr;
    }

    public String getTsspbh() {
        return tsspbh;
    }

    public String getTsspmc() {
        return tsspmc;
    }

    /**
     * Live list reference; it is null while the field was never filled.
     */
    public List<TravalandApprovalApplyTravelinfos> getXcjh() {
        return xcjh;
    }

    public String getXm() {
        return xm;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getYsfy() {
        return ysfy;
    }
}
