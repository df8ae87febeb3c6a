package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A colleague (employee of the member's company) in a getCommonContact answer (ygjh): id, name,
 * employee number, department, rank, phone, e-mail, cost centre, documents, and whether approval
 * is waived (ifd "0").
 */
public class ClkMx implements Serializable {
    private String ygid;
    private String xm;
    private String ywxm;
    private String yggh;
    private String bmmc;
    private String ygzj;
    private String sjh;
    private String email;
    private String xb;
    private String csrq;
    private String cbzxid;
    private String cbzxmc;
    private String ifd;
    private ArrayList<ZJDX> zjjh;

    /** The colleague as a traveller; choosetype: how it was picked ("2" employee). */
    public Contact changeToContact(String choosetype) {
        Contact contact = new Contact();
        contact.setEmpId(ygid);
        contact.setName(xm);
        contact.seteName(ywxm);
        contact.setEmpNo(yggh);
        contact.setDpm(bmmc);
        contact.setErk(ygzj);
        contact.setPhone(sjh);
        contact.setEml(email);
        contact.setSex(xb);
        contact.setBirthday(csrq);
        contact.setCct(cbzxid);
        contact.setCmc(cbzxmc);
        contact.setIfd(ifd);
        // The contact shares this list, so later changes through one show in the other.
        contact.setZjjh(zjjh);
        contact.setChoosetype(choosetype);
        // Runs after every field is copied so it sees the finished contact; moving it up would run
        // it on a partly filled one.
        CommonlyLogic.formatContacType(contact);
        return contact;
    }
}
