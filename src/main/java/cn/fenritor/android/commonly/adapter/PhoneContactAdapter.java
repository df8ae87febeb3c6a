/*
 * Shows a phone contact list grouped by the first character of each contact's getNamepinying, with
 * a check box on each row. The first row of each group shows that character as a header and hides
 * the gray divider; every other row does the reverse. getSectionForPosition and
 * getPositionForSection decide whether a row starts its group. The list starts empty and is filled
 * through updateData.
 */
package cn.fenritor.android.commonly.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class PhoneContactAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until updateData is called; getCount reports 0 while it is null.
     */
    private ArrayList<Contact> phonecontactList;
    private ArrayList<Contact> choosedEmp;

    public PhoneContactAdapter(Context ctx) {
        context = ctx;
    }
    public PhoneContactAdapter(Context ctx,ArrayList<Contact> choosedEmp) {
        context = ctx;
        this.choosedEmp=choosedEmp;
    }
    @Override
    public int getCount() {
        return phonecontactList == null ? 0 : phonecontactList.size();
    }

    @Override
    public Contact getItem(int position) {
        return phonecontactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Contact contact = getItem(position);
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.phone_contact_list_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.phone_contact_list_item_title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.phone_contact_list_item_catalog);
            viewHolder.ic_check = (CheckBox) view.findViewById(R.id.phone_contact_list_item_check);
            viewHolder.gray_line = (TextView) view.findViewById(R.id.phone_contact_list_item_gray_line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Show the catalog letter only on the first item of each section
        int section = getSectionForPosition(position);
        // A row heads its group when the scan finds no earlier item with the same first character.
        // With getNamepinying values Li, Liu and Wang, rows 0 and 2 get headers and row 1 gets the
        // divider.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.gray_line.setVisibility(View.GONE);
            String lt = contact.getNamepinying();
            if(StringUtils.isNotBlank(lt)) {
                viewHolder.tvLetter.setText(String.valueOf(lt.charAt(0)));
            } else {
                viewHolder.tvLetter.setText("");
            }
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.gray_line.setVisibility(View.VISIBLE);
        }
        viewHolder.tvTitle.setText(contact.getName());
        // The check state is set from the contact on every bind, so a recycled row does not keep
        // another contact's tick.
        viewHolder.ic_check.setChecked(contact.isCheck());
        return view;
    }

    /**
     * Accepts null, which empties the list.
     */
    public void updateData(ArrayList<Contact> phonecontactList) {
        this.phonecontactList = phonecontactList;
        notifyDataSetChanged();
    }

    public int getSectionForPosition(int position) {
        // The section is the char code of the first character, so 'L' gives 76. The contact's
        // getNamepinying must be non-empty here.
        return getItem(position).getNamepinying().charAt(0);
    }

    public ArrayList<Contact> getPhonecontactList() {
        return phonecontactList;
    }

    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int section) {
        // Scans from the start on every call, comparing the upper-cased first character, and
        // returns the first match or -1 if none. Each getView therefore costs one pass up to the
        // group's first row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getItem(i).getNamepinying();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView gray_line;
        CheckBox ic_check;
    }
}
