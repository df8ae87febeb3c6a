/*
 * Lists message categories for MemberCentMessageActivity. The unread badge shows only when wdsl is
 * a positive number. A tap first sets that category's unread count to "0" and redraws, then opens
 * its message list for a result using request code OPEN_MESSAGE_LIST. upDate replaces the whole
 * list; until it is called, the list is empty.
 */
package cn.fenritor.android.index.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.index.activity.MembercentMessageListActivity;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Message categories: name, newest message, its time and the unread count; a tap opens the
 * category's messages (which reads them, so its count is cleared here).
 */
public class MembercentMessageAdapter extends BaseAdapter {
    /** Request code of the category's message list. */
    public static final int OPEN_MESSAGE_LIST = 11;
    /**
     * Typed as the activity, not a plain Context, because the click handler needs
     * startActivityForResult.
     */
    private MemberCentMessageActivity context;
    private List<MembercentMessageTypeinfos> list = new ArrayList<MembercentMessageTypeinfos>();

    public MembercentMessageAdapter(MemberCentMessageActivity context) {
        this.context = context;
    }

    public void upDate(List<MembercentMessageTypeinfos> list) {
        // Null becomes an empty list, so the screen shows no rows.
        this.list = list == null ? new ArrayList<MembercentMessageTypeinfos>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MembercentMessageTypeinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_message_item);
        final MembercentMessageTypeinfos item = getItem(position);
        SetViewUtils.setView((TextView) holder.getView(R.id.membercent_message_item_name), item.getLbmc());
        SetViewUtils.setView((TextView) holder.getView(R.id.membercent_message_item_message),
                StringUtils.isNotBlank(item.getZxxx()) ? item.getZxxx() : "暂无消息");
        SetViewUtils.setView((TextView) holder.getView(R.id.membercent_message_item_time), item.getZxsj());
        TextView count = holder.getView(R.id.membercent_message_item_count);
        // Visibility follows hasNoRead, but the text is set either way, so a hidden badge still
        // holds values such as "0".
        SetViewUtils.setVisible(count, item.hasNoRead());
        SetViewUtils.setView(count, item.getWdsl());
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This changes the category object in the shared list, so the badge is hidden on
                // the next redraw even before the list screen returns.
                item.setWdsl("0");
                notifyDataSetChanged();
                Intent intent = new Intent(context, MembercentMessageListActivity.class);
                // LBBH and LBMC tell the list screen which category to load and what name to show.
                intent.putExtra("LBBH", item.getLbbh());
                intent.putExtra("LBMC", item.getLbmc());
                // Request code 11 lets the activity tell this result apart from others in
                // onActivityResult.
                context.startActivityForResult(intent, OPEN_MESSAGE_LIST);
            }
        });
        return holder.convertView;
    }
}
