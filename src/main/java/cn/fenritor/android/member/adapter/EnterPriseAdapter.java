/*
 * Lists each ParaComp by its csz2 value in a one-text row, reusing rows through CommonViewHolder.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the choice popup of PupwUitl.era: each company parameter shown by its value csz2.
 */
public class EnterPriseAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null: a null list becomes an empty one, so an empty popup shows no rows instead of
     * failing.
     */
    private List<ParaComp> list;

    public EnterPriseAdapter(Context context, List<ParaComp> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<ParaComp>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ParaComp getItem(int position) {
        // Returns the list entry directly; positions outside the list throw.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Shares its row layout with AddChildAdapter, reusing convertView when the list passes one
        // in.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.view_enter_prise_regist_item);
        TextView name = holder.getView(R.id.view_enter_prise_regist_item_tv);
        SetViewUtils.setView(name, getItem(position).getCsz2());
        return holder.convertView;
    }
}
