/*
 * Shows a list of standards as rows with getCplx in the type label and getClbzms as the
 * description, using views fetched through CommonViewHolder. A null list counts as empty, and
 * upDate replaces the list reference and refreshes.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentStandardinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

public class MembercentStandardAdapter extends BaseAdapter {
	Context context;
	/**
	 * Stored by reference and replaced whole by upDate; getItem reads from it directly, so
	 * positions follow the current list.
	 */
	List<MembercentStandardinfos> clbzjh;

	public MembercentStandardAdapter(Context context,
			List<MembercentStandardinfos> clbzjh) {
		super();
		this.context = context;
		this.clbzjh = clbzjh;
	}

	@Override
	public int getCount() {
		return clbzjh == null ? 0 : clbzjh.size();
	}

	@Override
	public MembercentStandardinfos getItem(int position) {
		return clbzjh.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.membercent_standard_item);
		TextView type_tv = viewHolder
				.getView(R.id.membercent_standard_type_tv);
		TextView content_tv = viewHolder
				.getView(R.id.membercent_standard_content_tv);
		MembercentStandardinfos item = getItem(position);
		SetViewUtils.setView(type_tv, item.getCplx());
		SetViewUtils.setView(content_tv, item.getClbzms());
		return viewHolder.convertView;
	}

	public void upDate(List<MembercentStandardinfos> clbzjh) {
		this.clbzjh = clbzjh;
		notifyDataSetChanged();
	}

}
