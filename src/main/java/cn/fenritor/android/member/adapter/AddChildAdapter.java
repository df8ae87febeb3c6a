/*
 * Lists each Contact by name in a one-text row, reusing rows through CommonViewHolder.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of PupwUitl.addChlid's popup: the adults a child ticket can go with, by name.
 */
public class AddChildAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null: a null list passed in is replaced with an empty one, so getCount returns 0
     * instead of throwing.
     */
    private List<Contact> list;

    public AddChildAdapter(Context context, List<Contact> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<Contact>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Contact getItem(int position) {
        // Takes the contact straight from the list, so a position outside 0..size-1 throws.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so ids follow the list order and are not tied to a contact.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, otherwise inflates the shared text row; the same
        // layout serves EnterPriseAdapter.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.view_enter_prise_regist_item);
        TextView name = holder.getView(R.id.view_enter_prise_regist_item_tv);
        SetViewUtils.setView(name, getItem(position).getName());
        return holder.convertView;
    }
}
