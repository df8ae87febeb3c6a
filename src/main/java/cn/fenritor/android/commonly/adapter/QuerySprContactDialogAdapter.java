/*
 * Lists Contact entries with name and masked phone, and keeps a multi-selection in chosen that
 * survives redraws. Each tap toggles the contact in chosen and redraws, so the tick follows the
 * tap. getChoosedSprContacts returns that same list, not a copy, so it also reflects taps made
 * after the call.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The travellers of a travel application to book for: a tap ticks or unticks one; the dialog's
 * confirm button takes the ticked ones.
 */
public class QuerySprContactDialogAdapter extends BaseAdapter {
    private final Context context;
    private final List<Contact> contacts;
    /**
     * Entries follow tap order; membership is decided by Contact.equals, since contains and remove
     * use it.
     */
    private final List<Contact> chosen = new ArrayList<Contact>();

    public QuerySprContactDialogAdapter(Context context, List<Contact> contacts, int type) {
        this.context = context;
        // A null list becomes empty so getCount returns 0 instead of failing.
        this.contacts = contacts == null ? new ArrayList<Contact>() : contacts;
    }

    public List<Contact> getChoosedSprContacts() {
        return chosen;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.common_choose_list_item);
        final Contact contact = getItem(position);
        SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_name), contact.getName());
        SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_sub), CommonlyLogic.formatPhonejiamiShow(contact.getPhone()));
        SetViewUtils.setVisible(holder.getView(R.id.common_choose_list_item_check), chosen.contains(contact));
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the contact was not chosen, so one call both unticks
                // and decides whether to tick; a contact is therefore held at most once.
                if (!chosen.remove(contact)) {
                    chosen.add(contact);
                }
                // Redraws so each row's tick re-reads chosen in getView.
                notifyDataSetChanged();
            }
        });
        return holder.convertView;
    }
}
