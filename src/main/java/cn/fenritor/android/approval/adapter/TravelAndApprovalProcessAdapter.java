/*
 * Shows each string of list as a numbered process step, reading the text straight from the list.
 * The number is derived from the row position, not stored in the data.
 */
package cn.fenritor.android.approval.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * Steps of a process, numbered from 1 in list order.
 */
public class TravelAndApprovalProcessAdapter extends BaseAdapter {
    /**
     * Held only as the Context for inflating rows.
     */
    TravelAndApprovalProcessActivity context;
    List<String> list;

    public TravelAndApprovalProcessAdapter(TravelAndApprovalProcessActivity context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no steps.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_process_item);
        TextView number_tv = viewHolder.getView(R.id.travelandapproval_process_number_tv);
        TextView content_tv = viewHolder.getView(R.id.travelandapproval_process_content_tv);
        // Position 0 is labelled "1", position 4 is labelled "5", so numbering follows list order
        // without gaps.
        SetViewUtils.setView(number_tv, String.valueOf(position + 1));
        SetViewUtils.setView(content_tv, getItem(position));
        return viewHolder.convertView;
    }
}
