/*
 * Feeds an expandable list whose groups are message batches and whose children are the messages in
 * each batch. Group rows show the batch's formatted send time. Child rows show a message's content
 * and channel icon. Each message carries a check flag that folds the group: while the flag is off,
 * only the first message body shows. The last child row holds the expand/collapse control and one
 * icon per platform code of the group. Tapping that control writes one flag value to every message
 * of the group and asks the list to rebind, so the next getChildView pass reads the new flag.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentMessage;
import cn.fenritor.android.index.entity.MembercentMessageDetailinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MembercentMessageListDateAdapter extends BaseExpandableListAdapter {
	Context context;
	/**
	 * Never null once constructed. A non-null list passed to the constructor is stored by
	 * reference, and update mutates that same list, so the caller sees every change.
	 */
	ArrayList<MembercentMessageDetailinfos> datas;

	public MembercentMessageListDateAdapter(Context context, ArrayList<MembercentMessageDetailinfos> datas) {
		super();
		this.context = context;
		// A null argument becomes an empty list, so the count methods and update need no null
		// checks.
		this.datas = datas == null ? new ArrayList<MembercentMessageDetailinfos>() : datas;
	}

	/**
	 * A null batch is ignored completely, so update(null, true) keeps the old rows instead of
	 * clearing them; otherwise rows are appended after an optional clear, then the list is
	 * refreshed.
	 */
	public void update(ArrayList<MembercentMessageDetailinfos> datas, boolean isClear) {
		if (datas != null) {
			if (isClear) {
				this.datas.clear();
			}
			this.datas.addAll(datas);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getGroupCount() {
		return datas.size();// 分组数
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A position past the end, or a group whose message list is null, reports zero children;
		// getChild relies on this to return null for such groups.
		return getGroupCount() > groupPosition && datas.get(groupPosition).getXxlxjh() != null ? datas
				.get(groupPosition).getXxlxjh().size() : 0;// 子结点数
	}

	@Override
	public MembercentMessageDetailinfos getGroup(int groupPosition) {
		// Returns null past the end instead of throwing; both view methods skip binding when they
		// receive null.
		return getGroupCount() > groupPosition ? datas.get(groupPosition) : null;// 组对象
	}

	@Override
	public MembercentMessage getChild(int groupPosition, int childPosition) {
		// Reuses getChildrenCount as the range check, so a null message list or an index at or
		// past its size yields null.
		return getChildrenCount(groupPosition) > childPosition ? getGroup(groupPosition)
				.getXxlxjh().get(childPosition) : null;// 子结点对象
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which move whenever update changes the list, so they cannot be
		// declared stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolderView holderView;
		// The first inflation caches the looked-up views in the row's tag; recycled rows read them
		// back instead of searching again.
		if (convertView == null) {
			holderView = new GroupHolderView();
			convertView = View.inflate(context,
					R.layout.hotelpermanentfragment_group_item, null);
			holderView.hotelpermanentfragment_group_item_tv = (TextView) convertView
					.findViewById(R.id.hotelpermanentfragment_group_item_tv);
			holderView.hotelpermanentfragment_group_item_img = (ImageView) convertView
					.findViewById(R.id.hotelpermanentfragment_group_item_img);
			// The header image is hidden only when the view is first inflated; nothing in this
			// adapter shows it again, so recycled headers also stay without it.
			SetViewUtils.setVisible(holderView.hotelpermanentfragment_group_item_img, false);
			convertView.setTag(holderView);
		} else {
			holderView = (GroupHolderView) convertView.getTag();
		}
		MembercentMessageDetailinfos item = getGroup(groupPosition);
		if (item != null) {
			SetViewUtils.setView(holderView.hotelpermanentfragment_group_item_tv,
					FormatUtils.formatMessagerDateShwo(item.getFssj()));
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolderView holderView;
		if (convertView == null) {
			holderView = new ChildHolderView();
			convertView = View.inflate(context,
					R.layout.member_cent_messager_list_item, null);
			holderView.member_cent_message_list_item_message_layout = (LinearLayout) convertView
					.findViewById(R.id.member_cent_message_list_item_message_layout);
			holderView.member_cent_message_list_item_type = (ImageView) convertView
					.findViewById(R.id.member_cent_message_list_item_type);
			holderView.member_cent_message_list_item_message = (TextView) convertView
					.findViewById(R.id.member_cent_message_list_item_message);

			holderView.member_cent_message_list_item_platform_layout = (RelativeLayout) convertView
					.findViewById(R.id.member_cent_message_list_item_platform_layout);
			holderView.member_cent_message_list_item_platform_open_layout = (LinearLayout) convertView
					.findViewById(R.id.member_cent_message_list_item_platform_open_layout);
			holderView.member_cent_message_list_item_platform_open_tv = (TextView) convertView
					.findViewById(R.id.member_cent_message_list_item_platform_open_tv);
			holderView.member_cent_message_list_item_platform_open_box = (CheckBox) convertView
					.findViewById(R.id.member_cent_message_list_item_platform_open_box);
			holderView.member_cent_message_list_item_platform_icon_layout = (LinearLayout) convertView
					.findViewById(R.id.member_cent_message_list_item_platform_icon_layout);
			convertView.setTag(holderView);
		} else {
			holderView = (ChildHolderView) convertView.getTag();
		}
		final MembercentMessage item = getChild(groupPosition, childPosition);
		if (item != null) {
			// Folded open: every message body is visible. A tap jumps via CommonlyLogic.jumpTo
			// with getXxlxbh and getDdbh, but only when getDdbh is not blank.
			if (item.isCheck()) {
				SetViewUtils.setVisible(holderView.member_cent_message_list_item_message_layout, true);
				holderView.member_cent_message_list_item_message_layout
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (StringUtils.isNotBlank(item.getDdbh())) {
									CommonlyLogic.jumpTo(context,
											item.getXxlxbh(), item.getDdbh(),
											false);
								}
							}
						});
			} else {
				// Folded shut: only the first message body stays visible. For example, a group of
				// 3 shows child 0 and hides children 1 and 2.
				SetViewUtils.setVisible(
						holderView.member_cent_message_list_item_message_layout,
						childPosition == 0);
			}
			SetViewUtils.setView(holderView.member_cent_message_list_item_message,
					item.getXxnr());
			formatTypeShow(holderView.member_cent_message_list_item_type,
					item.getXxqd());
			// Only the last child carries the platform bar, e.g. childPosition 2 in a group of 3.
			// Every other row hides the bar explicitly because rows are recycled.
			if (childPosition == getChildrenCount(groupPosition) - 1) {
				SetViewUtils.setView(
						holderView.member_cent_message_list_item_platform_open_tv,
						item.isCheck() ? "收起消息" : "展开消息");
				holderView.member_cent_message_list_item_platform_open_box
						.setChecked(item.isCheck());
				SetViewUtils.setVisible(
						holderView.member_cent_message_list_item_platform_layout,
						true);
				// Cannot be null here, because item was just found inside this group.
				final MembercentMessageDetailinfos group = getGroup(groupPosition);
				if (StringUtils.isNotBlank(group.getFspt())) {
					SetViewUtils.setVisible(
							holderView.member_cent_message_list_item_platform_icon_layout,
							true);
					// Platform codes arrive as one comma-separated string; two codes separated by
					// one comma produce two icons.
					String[] xxqds = group.getFspt().split(",");
					if (xxqds != null) {
						refreshThemeShow(
								holderView.member_cent_message_list_item_platform_icon_layout,
								xxqds);
					}
				} else {
					SetViewUtils.setVisible(
							holderView.member_cent_message_list_item_platform_icon_layout,
							false);
				}
				// Toggles the flag of every message in the group, then rebinds every row so the
				// label, check box and visibility all refresh.
				holderView.member_cent_message_list_item_platform_open_layout
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The new state is the inverse of this last message's flag. It is
								// written to all messages, so a group whose flags disagree is
								// brought back into line on the first tap.
								boolean check = !item.isCheck();
								for (MembercentMessage message : group.getXxlxjh()) {
									message.setCheck(check);
								}
								notifyDataSetChanged();
							}
						});
			} else {
				SetViewUtils.setVisible(
						holderView.member_cent_message_list_item_platform_layout,
						false);
			}
		}
		return convertView;
	}

	/**
	 * Maps a channel code to its icon; a null or unrecognised code sets resource 0, which clears
	 * the image so a recycled view does not keep a previous icon.
	 */
	private void formatTypeShow(ImageView img, String xxqd) {
		if ("81051801".equals(xxqd)) {// 短信提醒
			img.setImageResource(R.mipmap.messager_dx);
		} else if ("81051802".equals(xxqd)) {// 即时通讯
			img.setImageResource(R.mipmap.messager_rtx);
		} else if ("81051803".equals(xxqd)) {// 邮件提醒
			img.setImageResource(R.mipmap.messager_email);
		} else if ("81051804".equals(xxqd)) {// 微信提醒
			img.setImageResource(R.mipmap.messager_wx);
		} else if ("81051805".equals(xxqd)) {// IOS提醒
			img.setImageResource(R.mipmap.messager_ios);
		} else if ("81051806".equals(xxqd)) {// 传真提醒
			img.setImageResource(R.mipmap.messager_cz);
		}else{
			img.setImageResource(0);
		}
	}

	private void refreshThemeShow(LinearLayout themeLayout,
			String[] themes) {
		// Old icons are removed first, because the strip is rebuilt on every bind and would
		// otherwise grow on recycled rows.
		themeLayout.removeAllViews();
		for (int i = 0; i < themes.length; i++) {
			String theme = themes[i];
			ImageView img = new ImageView(context);
			// Each icon is a square sized by R.dimen.dp_22. Every icon after the first also gets
			// an R.dimen.dp_5 left margin, so icons are spaced while the strip starts flush.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					(int) context.getResources().getDimension(R.dimen.dp_22),
					(int) context.getResources().getDimension(R.dimen.dp_22));
			if (i > 0) {
				layoutParams.leftMargin = (int) context.getResources()
						.getDimension(R.dimen.dp_5);
			}
			img.setLayoutParams(layoutParams);
			// Padding is 3 raw pixels on each side, not scaled by density.
			img.setPadding(3, 0, 3, 0);
			formatTypeShow(img, theme);
			themeLayout.addView(img);
		}
	}

	private static class GroupHolderView {
		private TextView hotelpermanentfragment_group_item_tv;
		private ImageView hotelpermanentfragment_group_item_img;
	}

	private static class ChildHolderView {
		private LinearLayout member_cent_message_list_item_message_layout;
		private ImageView member_cent_message_list_item_type;
		private TextView member_cent_message_list_item_message;

		private RelativeLayout member_cent_message_list_item_platform_layout;
		private LinearLayout member_cent_message_list_item_platform_open_layout;
		private TextView member_cent_message_list_item_platform_open_tv;
		private CheckBox member_cent_message_list_item_platform_open_box;

		private LinearLayout member_cent_message_list_item_platform_icon_layout;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// With false here the list's own child-click callback is not used; taps reach only the
		// listeners attached in getChildView.
		return false; // 子结点是否可以选择
	}
}
