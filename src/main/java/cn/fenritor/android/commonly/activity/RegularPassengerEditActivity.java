package cn.fenritor.android.commonly.activity;

import android.os.Bundle;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.FrequentPassengerMoifyFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增/编辑出行人 (TYPE 0 add, 1 edit) around FrequentPassengerMoifyFragment. The traveller
 * ("Contact") fills the form; MODEL 1 hands the edited traveller back (result 100, "Contact")
 * for one booking, otherwise the form saves a frequent traveller (frequentPassengerAddOrModify)
 * or, for a B2G member's own record, the member (memberModify). YYCJ names the booking scene
 * (its required fields), ZJJH the document types it accepts.
 */
@ContentView(R.layout.regular_passenger_edit_layout)
public class RegularPassengerEditActivity extends BaseActivity {
    @ViewInject(R.id.regular_passenger_edit_topview)
    TopView topView;

    /** 0 add, 1 edit. */
    public int type;
    private Contact contact;
    private int yycj;

    @Override
    public void initWidget() {
        type = getIntent().getIntExtra("TYPE", 0);
        yycj = getIntent().getIntExtra("YYCJ", 0);
        // A missing traveller starts empty, so adding and editing share one path.
        contact = (Contact) getIntent().getSerializableExtra("Contact");
        if (contact == null) {
            contact = new Contact();
        }
        topView.setTitle(type == 0 ? "新增出行人" : "编辑出行人");
        @SuppressWarnings("unchecked")
        ArrayList<ZJDX> zjjh = (ArrayList<ZJDX>) getIntent().getSerializableExtra("ZJJH");
        FrequentPassengerAddOrModifyRequest request = toRequest(contact);
        // With a non-empty ZJJH the document list holds only the accepted types, and IS_JUST_ZJJH
        // tells the form so.
        if (zjjh != null && !zjjh.isEmpty()) {
            request.setZjjh(withDocumentsOf(zjjh, contact.getZjjh()));
        }
        Bundle args = new Bundle();
        args.putSerializable("FrequentPassengerAddOrModifyRequest", request);
        args.putInt("YYCJ", yycj);
        args.putBoolean("IS_JUST_ZJJH", zjjh != null && !zjjh.isEmpty());
        args.putBoolean("IS_GWY", contact.isgwy());
        FrequentPassengerMoifyFragment fragment = new FrequentPassengerMoifyFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.regular_passenger_edit_layout, fragment).commit();
    }

    /** The traveller as the add/modify request the form edits: "I" for a new one, "U" with psgid otherwise. */
    private FrequentPassengerAddOrModifyRequest toRequest(Contact c) {
        FrequentPassengerAddOrModifyRequest request = new FrequentPassengerAddOrModifyRequest();
        request.setXglx(type == 0 ? "I" : "U");
        request.setPsgid(type == 0 ? null : c.getEmpId());
        request.setClkxm(c.getName());
        request.setXm(c.getName());
        request.setClkywm(c.geteName());
        request.setYwm(c.geteName());
        request.setSjh(c.getPhone());
        request.setXb(c.getSex());
        request.setGj(c.getNat());
        request.setCsrq(c.getBirthday());
        request.setClklx(c.getLx());
        request.setYgzj(c.getErk());
        request.setCbzx(c.getCct());
        request.setCbzxmc(c.getCmc());
        request.setGwylx(c.getGwylx());
        request.setKhyh(c.getKhyh());
        request.setYsdw(c.getYsdw());
        // The form edits its own list. The contact's list changes only when formatContact writes
        // it back, though the ZJDX entries are shared.
        request.setZjjh(c.getZjjh() == null ? new ArrayList<ZJDX>() : new ArrayList<ZJDX>(c.getZjjh()));
        return request;
    }

    /** One entry per accepted type, carrying the traveller's number of that type when he has one. */
    private static ArrayList<ZJDX> withDocumentsOf(ArrayList<ZJDX> accepted, ArrayList<ZJDX> own) {
        // The result follows the order of accepted, and own documents of other types are dropped.
        // Example: accepted [A, B] with own [A with a number, C] gives [A with that number, B
        // empty].
        ArrayList<ZJDX> result = new ArrayList<ZJDX>();
        for (ZJDX type : accepted) {
            ZJDX entry = new ZJDX();
            entry.setZjlx(type.getZjlx());
            entry.setZjmc(type.getZjmc());
            if (own != null) {
                for (ZJDX mine : own) {
                    // An accepted type with a null code matches nothing. If own holds the same
                    // type twice, the last one wins.
                    if (mine != null && type.getZjlx() != null && type.getZjlx().equals(mine.getZjlx())) {
                        entry.setZjhm(mine.getZjhm());
                        entry.setZjyxq(mine.getZjyxq());
                        entry.setZjqfg(mine.getZjqfg());
                        entry.setGjzw(mine.getGjzw());
                    }
                }
            }
            result.add(entry);
        }
        return result;
    }

    /** The traveller as edited on the form, checked again against the booking scene. */
    public Contact formatContact(FrequentPassengerAddOrModifyRequest request) {
        // The form's values are written into the same contact that came in, so fields the form
        // does not map keep their values.
        contact.setName(request.getXm());
        contact.seteName(request.getYwm());
        contact.setPhone(request.getSjh());
        contact.setSex(request.getXb());
        contact.setNat(request.getGj());
        contact.setBirthday(request.getCsrq());
        contact.setErk(request.getYgzj());
        contact.setCct(request.getCbzx());
        contact.setCmc(request.getCbzxmc());
        contact.setGwylx(request.getGwylx());
        contact.setKhyh(request.getKhyh());
        contact.setYsdw(request.getYsdw());
        // Only complete when all three are non-blank; null, empty and whitespace-only all count as
        // missing.
        contact.setGwyInfoCpmplete(StringUtils.isNotBlank(request.getGwylx()) && StringUtils.isNotBlank(request.getKhyh())
                && StringUtils.isNotBlank(request.getYsdw()));
        contact.setZjjh(request.getZjjh());
        CommonlyLogic.formatContactComplete(contact, yycj, 31 == yycj, null);
        return contact;
    }
}
