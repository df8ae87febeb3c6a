/*
 * Shows each contact's name with a checked or unchecked icon taken from the contact's own check
 * flag. It only draws and handles no taps, so the owner of the list sets the flags and calls
 * notifyDataSetChanged to redraw.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * The passengers of an order in the check-in choice dialog, the chosen one checked.
 */
public class FlightOrderDetailDialogChoosePassengerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Contact> contacts;

    public FlightOrderDetailDialogChoosePassengerAdapter(Context context, ArrayList<Contact> contacts) {
        this.context = context;
        // A null list becomes an empty one, so the dialog shows no rows instead of failing.
        this.contacts = contacts == null ? new ArrayList<Contact>() : contacts;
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
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_choose_item);
        TextView name = cvh.getView(R.id.flight_choose_item_name, TextView.class);
        ImageView check = cvh.getView(R.id.flight_choose_item_check, ImageView.class);
        Contact contact = contacts.get(position);
        SetViewUtils.setView(name, contact.getName());
        // The icon is set in both cases, so a recycled row never keeps the mark of the contact it
        // showed before.
        check.setImageResource(contact.isCheck() ? R.mipmap.checkone : R.mipmap.uncheck_one);
        return cvh.convertView;
    }
}
