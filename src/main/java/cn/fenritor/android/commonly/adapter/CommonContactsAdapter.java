/*
 * Lists contacts, one row each: the name, the certificate fields filled by
 * CommonlyLogic.setIDviewShowone, and the phone as formatted by
 * CommonlyLogic.formatPhonejiamiShow. The delete button is visible only when type is 1. When the
 * host is a SelectCommonContactsActivity, a delete first asks isCanDeleteChoose. If allowed, it
 * removes the contact, calls setCheck(false) on it and calls refreshBootomView(null) on the
 * picker. In any other activity, a delete only drops the row.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * The travellers chosen so far (the popup of the picker's bottom bar). With type 1 each row has a
 * delete button that takes the traveller out of the choice, as long as more than the picker's
 * minimum stay chosen.
 */
public class CommonContactsAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final int type;
    /**
     * Starts empty, so getCount works before the first refreshData call.
     */
    private ArrayList<Contact> datas = new ArrayList<Contact>();

    public CommonContactsAdapter(FragmentActivity context, int type) {
        this.context = context;
        this.type = type;
    }

    /** isClean: show exactly list (the picker's own chosen list, so deletes reach it); else append. */
    public void refreshData(boolean isClean, ArrayList<Contact> list) {
        if (isClean) {
            // With isClean, the given list is held by reference, so the removals in the delete
            // listener also change the caller's list. A null list becomes a fresh empty list.
            datas = list == null ? new ArrayList<Contact>() : list;
        } else if (list != null) {
            // Appends into the current list. After an isClean call, that is the caller's own list,
            // so the caller sees these additions too. When isClean is false, a null list adds
            // nothing but still redraws.
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Contact getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.common_contacts_choosed_item);
        TextView name = holder.getView(R.id.common_contacts_choosed_item_name);
        TextView certName = holder.getView(R.id.common_contacts_choosed_item_cert_name);
        TextView certNo = holder.getView(R.id.common_contacts_choosed_item_cert_no);
        TextView phone = holder.getView(R.id.common_contacts_choosed_item_phone);
        ImageView delete = holder.getView(R.id.common_contacts_choosed_item_delete);
        final Contact contact = getItem(position);
        SetViewUtils.setView(name, contact.getName());
        // Both certificate views are cleared before setIDviewShowone runs, so a recycled row
        // cannot keep another contact's certificate text if that call leaves them unset.
        SetViewUtils.setView(certName, "");
        SetViewUtils.setView(certNo, "");
        CommonlyLogic.setIDviewShowone(certName, certNo, contact, null);
        SetViewUtils.setView(phone, CommonlyLogic.formatPhonejiamiShow(contact.getPhone()));
        // The click listener below is attached whether or not the button is visible.
        SetViewUtils.setVisible(delete, type == 1);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof SelectCommonContactsActivity) {
                    SelectCommonContactsActivity picker = (SelectCommonContactsActivity) context;
                    // When the picker refuses, the toast names picker.minCount and the method
                    // returns, so nothing is removed and nothing is redrawn.
                    if (!picker.isCanDeleteChoose()) {
                        ToastUtils.Toast_default("请至少选择" + picker.minCount + "个出行人员");
                        return;
                    }
                    // remove(Object) drops the first element that equals contact. If no element
                    // matches, the list is unchanged.
                    datas.remove(contact);
                    contact.setCheck(false);
                    // Runs after the removal, so the picker's bottom bar is rebuilt from the
                    // shortened list.
                    picker.refreshBootomView(null);
                } else {
                    datas.remove(contact);
                }
                // Redraws after either removal branch.
                notifyDataSetChanged();
            }
        });
        return holder.convertView;
    }
}
