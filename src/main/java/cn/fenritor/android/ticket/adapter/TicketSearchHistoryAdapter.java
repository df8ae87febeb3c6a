/*
 * List adapter for saved search keywords. refreshAdapter replaces the owned history list, and each
 * row shows one keyword. A tap opens the scenery list screen searching for that keyword and then
 * finishes the activity that hosts the list.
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
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 门票搜索历史；点击按该关键字查景点（与搜索页"全部景点"相同，type 4）
 */
public class TicketSearchHistoryAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<TicketSearchHistory> list = new ArrayList<TicketSearchHistory>();

    public TicketSearchHistoryAdapter(FragmentActivity context) {
        this.context = context;
    }

    public void refreshAdapter(ArrayList<TicketSearchHistory> data) {
        // Null data clears the list; there is no append mode.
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
    public TicketSearchHistory getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.ticket_search_text_item);
        // Captured once, so the click uses exactly the text that was displayed.
        final String name = getItem(position).getName();
        SetViewUtils.setView(holder.getView(R.id.ticket_search_text_item_tv, TextView.class), name);
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is sent both as Title and as Content, with an int type of 4.
                context.startActivity(new Intent(context, TicketNearSceneryActivity.class)
                        .putExtra("Title", name).putExtra("type", 4).putExtra("Content", name));
                // Finishes the host activity right after starting the results screen, so going
                // back from the results does not return to it.
                context.finish();
            }
        });
        return holder.convertView;
    }
}
