/*
 * Feeds an expandable list of notices grouped by time. Each group header shows the group's time
 * string, and each child shows a notice title with its content rendered from HTML. Tapping a child
 * opens the notice detail screen with TYPE 1 and the notice object. The count and lookup methods
 * check positions against sizes and return zero or null instead of indexing past the end.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MemberCentNoticeDetailActivity;
import cn.fenritor.android.index.entity.Ggdx;
import cn.fenritor.android.index.entity.GgdxGorup;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 描述：通知公告的适配器
 */
public class MemberCentNoticeAdapter extends BaseExpandableListAdapter {

    /**
     * Groups may be null; getGroupCount then reports zero.
     */
    private ArrayList<GgdxGorup> datas;
    private Context context;

    public MemberCentNoticeAdapter(Context context, ArrayList<GgdxGorup> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns zero when the group position is past the end or the group has no ggjh list. For
        // example, with 2 groups, position 2 gives 0.
        return getGroupCount() > groupPosition && getGroup(groupPosition).getGgjh() != null ? getGroup(groupPosition).getGgjh().size() : 0;
    }

    @Override
    public GgdxGorup getGroup(int groupPosition) {
        // Positions at or beyond the group count return null rather than throwing.
        return getGroupCount() > groupPosition ? datas.get(groupPosition) : null;
    }

    @Override
    public Ggdx getChild(int groupPosition, int childPosition) {
        // Null unless both the group exists and childPosition is below its child count.
        return getGroup(groupPosition) != null && getChildrenCount(groupPosition) > childPosition ? getGroup(groupPosition).getGgjh().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the index within its group, so two groups share ids; hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolderView holderView = null;
        if (convertView == null) {
            holderView = new GroupHolderView();
            // Reuses the hotel group item layout. The arrow image is hidden, and a grey background
            // and fixed height come from resources.
            convertView = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
            holderView.group_item_tv = (TextView) convertView
                    .findViewById(R.id.hotelpermanentfragment_group_item_tv);
            holderView.group_item_img = (ImageView) convertView
                    .findViewById(R.id.hotelpermanentfragment_group_item_img);
            // These view settings are applied only on inflate; recycled views already carry them.
            SetViewUtils.setVisible(holderView.group_item_img, false);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.pale_grey_bg));
            // AbsListView.LayoutParams is needed because the header is placed directly in the
            // list; the height comes from the dp_35 dimension.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_35));
            convertView.setLayoutParams(params);

            convertView.setTag(holderView);
        } else {
            holderView = (GroupHolderView) convertView.getTag();
        }
        GgdxGorup item = getGroup(groupPosition);
        // Null only if the position is out of range; the header text is then left as it was.
        if (item != null) {
            SetViewUtils.setView(holderView.group_item_tv, item.getTime());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolderView holderView = null;
        if (convertView == null) {

            holderView = new ChildHolderView();
            convertView = View.inflate(context, R.layout.member_cent_notice_list_item, null);
            holderView.member_cent_notice_list_item_title = (TextView) convertView.findViewById(R.id.member_cent_notice_list_item_title);
            holderView.member_cent_notice_list_item_ms = (TextView) convertView.findViewById(R.id.member_cent_notice_list_item_ms);
            convertView.setTag(holderView);
        } else {
            holderView = (ChildHolderView) convertView.getTag();
        }
        final Ggdx item = getChild(groupPosition, childPosition);
        if (item != null) {
            SetViewUtils.setView(holderView.member_cent_notice_list_item_title, item.getBt());
            // nr is parsed as HTML, so markup in the notice body is rendered as styled text.
            holderView.member_cent_notice_list_item_ms.setText(Html.fromHtml(item.getNr()));

            // The listener captures this child's notice, and a recycled view's listener is
            // replaced on bind.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MemberCentNoticeDetailActivity.class);
                    intent.putExtra("TYPE", 1);
                    // Passing Ggdx through putExtra requires it to be Serializable or Parcelable
                    // for this overload.
                    intent.putExtra("Ggdx", item);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list; taps are handled by the listener set in
        // getChildView.
        return false;
    }

    private static class GroupHolderView {
        private ImageView group_item_img;
        private TextView group_item_tv;
    }

    private static class ChildHolderView{
        private TextView member_cent_notice_list_item_title;
        private TextView member_cent_notice_list_item_ms;
    }
}
