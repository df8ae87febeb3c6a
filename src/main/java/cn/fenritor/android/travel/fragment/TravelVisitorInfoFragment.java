/*
 * Shows the travellers of a trip order as one inflated row each in list_lly and lets them be
 * re-chosen. onCreateView reads an optional order detail response from the arguments. It converts
 * the order's passengers to Contact objects and shows the edit entry only when kxg is "1". The
 * edit entry sends the current contacts to SelectCommonContactsActivity, and the returned list
 * replaces them and is redrawn. The host reads the final list through getContacts.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情中的游客。可修改订单（kxg 1）时可重新选择游客，改后用订单页的"修改"提交
 */
public class TravelVisitorInfoFragment extends BaseFragment {
    private static final int CHOOSE = 131;

    @ViewInject(R.id.travel_visitor_info_edit_tv)
    TextView edit_tv;
    @ViewInject(R.id.travel_visitor_info_list_lly)
    LinearLayout list_lly;

    /**
     * Replaced as a whole by changeToContacts or by the chooser result, never edited in place.
     * getContacts hands out this same list.
     */
    private ArrayList<Contact> contacts = new ArrayList<Contact>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_visitor_info_fragment, container, false);
        x.view().inject(this, view);
        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                // The current selection is passed in so the chooser starts from it.
                intent.putExtra("contacts", contacts);
                intent.putExtra("MODEL", 9);
                intent.putExtra("MAXCOUNT", 9);
                startActivityForResult(intent, CHOOSE);
            }
        });
        // Without arguments or this key, the list stays empty and the edit entry keeps its layout
        // visibility.
        TravelGetTripOrdersDetailResponse response = getArguments() == null ? null
                : (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
        if (response != null) {
            changeToContacts(response.getLkxxjh());
            // Only kxg "1" shows the edit entry; any other value or null hides it.
            refreshView("1".equals(response.getKxg()));
        }
        return view;
    }

    /** 订单的游客转为出行人并显示 */
    public void changeToContacts(ArrayList<PassengerInfo> passengers) {
        // Fully qualified because the imported TravelLogic is a different class in
        // commonly.logic.b2glogic.
        contacts = cn.fenritor.android.travel.logic.TravelLogic.changeToContacts(passengers);
        showContacts();
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    /** canEdit 为 true 时显示"修改游客" */
    public void refreshView(boolean canEdit) {
        SetViewUtils.setVisible(edit_tv, canEdit);
    }

    private void showContacts() {
        // list_lly is null until onCreateView injects the views. A call before that still stores
        // contacts, but nothing is drawn.
        if (list_lly == null) {
            return;
        }
        // Cleared first, so each call redraws the list and repeated calls do not add duplicate
        // rows.
        list_lly.removeAllViews();
        for (Contact contact : contacts) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.ticket_order_deails_holder_item, list_lly, false);
            SetViewUtils.setView((TextView) row.findViewById(R.id.ticket_order_deails_holder_item_name_tv),
                    contact.getName() + ("2".equals(contact.getPassengertype()) ? " (儿童)" : " (成人)"));
            SetViewUtils.setView((TextView) row.findViewById(R.id.ticket_order_deails_holder_item_phone_tv), CommonlyLogic.formatPhonejiamiShow(contact.getPhone()));
            // Only the one document picked by OrderLogic.getShowZjdx is shown. If none is picked,
            // the card line is empty.
            ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
            SetViewUtils.setView((TextView) row.findViewById(R.id.ticket_order_deails_holder_item_card_tv),
                    zjdx == null ? "" : TravelLogic.formatTypeToName(zjdx.getZjlx()) + " " + CommonlyLogic.formatIDjiamiShow(zjdx.getZjhm()));
            list_lly.addView(row);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: any result from the chooser that carries a "contacts"
        // extra replaces the list, and one without it keeps the current list.
        if (CHOOSE == requestCode && data != null && data.getSerializableExtra("contacts") != null) {
            contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
            showContacts();
        }
    }
}
