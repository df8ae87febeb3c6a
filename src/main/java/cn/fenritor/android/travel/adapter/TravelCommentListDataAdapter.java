/*
 * Fills a list with route reviews, one row per review showing reviewer, score with a 分 suffix,
 * time and text. The adapter owns its list, and refreshData fills it either by replacing it or by
 * appending a page.
 */
package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.CommentInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 线路点评列表：点评人、评分、时间、内容
 */
public class TravelCommentListDataAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<CommentInfo> list = new ArrayList<CommentInfo>();

    public TravelCommentListDataAdapter(FragmentActivity context) {
        this.context = context;
    }

    /** isAdd 为 true 时追加（翻页），否则替换 */
    public void refreshData(ArrayList<CommentInfo> data, boolean isAdd) {
        // If isAdd is false and data is null, the list ends up empty. If isAdd is true and data is
        // null, the list is unchanged, but views are still refreshed.
        if (!isAdd) {
            list.clear();
        }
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
    public CommentInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getCVH receives the recycled row, if any, and the row layout, and returns the holder
        // whose views are filled below.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_comment_list_item);
        CommentInfo comment = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.travel_comment_list_item_name_tv, TextView.class), comment.getDpr());
        SetViewUtils.setView(holder.getView(R.id.travel_comment_list_item_score_tv, TextView.class), comment.getPf() + "分");
        SetViewUtils.setView(holder.getView(R.id.travel_comment_list_item_time_tv, TextView.class), comment.getDpsj());
        SetViewUtils.setView(holder.getView(R.id.travel_comment_list_item_content_tv, TextView.class), comment.getDpnr());
        return holder.convertView;
    }
}
