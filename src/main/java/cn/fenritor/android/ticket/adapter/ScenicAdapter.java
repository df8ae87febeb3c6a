/*
 * Backs the keyword suggestion list with one text row per scenery name. refresh always replaces
 * the whole list, and a tap opens scenery details by jqid.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 搜索页按关键字联想出的景点；点击打开景点详情
 */
public class ScenicAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<NearScenery> list = new ArrayList<NearScenery>();

    public ScenicAdapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * There is no append mode: null or empty data leaves an empty list, and notifyDataSetChanged
     * runs in either case.
     */
    public void refresh(ArrayList<NearScenery> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NearScenery getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the plain text row layout that the search-history list also uses, so only the name
        // is written.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.ticket_search_text_item);
        final NearScenery scenery = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.ticket_search_text_item_tv, TextView.class), scenery.getJqmc());
        // Rebound on every getView to capture this position's scenery. Unlike SceneryListAdapter,
        // no browse history is written here.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TicketSceneryDetailsActivity.class).putExtra("scenerId", scenery.getJqid()));
            }
        });
        return holder.convertView;
    }
}
