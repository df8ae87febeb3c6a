/*
 * Feeds a ListView of frequent travellers (ClksjdxBen) held in the public list field, which
 * refreshAdapter fills. The constructor flags fix the behaviour of every row: isCanDelete lets a
 * row swipe open to a delete button, and isCanUpdate shows an arrow that opens
 * RegularPassengerEditActivity. Open rows are tracked in unClosedSwipeView so that opening one
 * closes the others. A confirmed delete goes to one of two fragments of the hosting
 * CommonInfoActivity, chosen by whether the app travel type is "B2G".
 */
package cn.fenritor.android.member.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

public class CommonContactsInfoAdapter extends BaseAdapter {
	private Activity context;
	private boolean isCanDelete;
	private boolean isCanUpdate;
	public ArrayList<ClksjdxBen> list;
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<>();

	public CommonContactsInfoAdapter(Activity context, boolean isCanDelete, boolean isCanUpdate) {
		this.context = context;
		this.isCanDelete = isCanDelete;
		this.isCanUpdate = isCanUpdate;
		list = new ArrayList<ClksjdxBen>();

	}

	/**
	 * Unlike the address adapter, this throws on a null lists argument; isClear true replaces the
	 * rows, even with an empty argument, and isClear false appends.
	 */
	public void refreshAdapter(List<ClksjdxBen> lists, boolean isClear) {
		if (list != null) {
			if (isClear) {
				list.clear();
			}
			list.addAll(lists);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		if (convertView == null) {
			vh = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.common_people_layout_item, null);
			vh.lxr_swipview = (SwipeView) convertView.findViewById(R.id.lxr_swipview);
			vh.contact_name = (TextView) convertView.findViewById(R.id.contact_name);
			vh.contact_Id = (TextView) convertView.findViewById(R.id.contact_Id);
			vh.contact_phone = (TextView) convertView.findViewById(R.id.contact_phone);
			vh.common_contact_cert_name = (TextView) convertView.findViewById(R.id.common_contact_cert_name);
			vh.iv_contact_type = (ImageView) convertView.findViewById(R.id.iv_contact_type);
			vh.lxr_arrowss = (ImageView) convertView.findViewById(R.id.lxr_arrowss);
			vh.lxr_delete_layout = (LinearLayout) convertView.findViewById(R.id.lxr_delete_layout);
			vh.lxr_delete = (TextView) convertView.findViewById(R.id.lxr_delete);
			vh.lxr_swipview.setScrollAble(isCanDelete);
			SetViewUtils.setVisible(vh.lxr_arrowss, isCanUpdate);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		ClksjdxBen item = list.get(position);
		if (item != null) {
			SetViewUtils.setView(vh.contact_name, item.getClkxm());
			// The type badge is set only under B2G: cjrlx "1" shows icon_ts, "2" shows icon_wbry,
			// and any other value hides it. Outside B2G the image keeps the visibility from the
			// layout or a previous bind.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				if ("1".equals(item.getCjrlx())) {
					SetViewUtils.setVisible(vh.iv_contact_type, true);
					vh.iv_contact_type.setImageResource(R.mipmap.icon_ts);
				} else if ("2".equals(item.getCjrlx())) {
					SetViewUtils.setVisible(vh.iv_contact_type, true);
					vh.iv_contact_type.setImageResource(R.mipmap.icon_wbry);
				} else {
					SetViewUtils.setVisible(vh.iv_contact_type, false);
				}
			}
			// Certificate name and number are both filled by CommonlyLogic from the whole item.
			CommonlyLogic.setIDviewShow(vh.common_contact_cert_name, vh.contact_Id, item);
			SetViewUtils.setView(vh.contact_phone, CommonlyLogic.formatPhonejiamiShow(item.getSjh()));

			// Without isCanDelete, no swipe listener or delete click is installed, which matches
			// the setScrollAble(false) applied at inflation.
			if (isCanDelete) {
				vh.lxr_swipview.setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {

					@Override
					public void onSwiping(SwipeView swipingSwipeView) {

						// Every swipe start is recorded, so a row left partly dragged is closed
						// when another row opens.
						unClosedSwipeView.add(swipingSwipeView);

					}

					@Override
					public void onOpen(SwipeView openedSwipeView) {
						// close others
						for (int i = 0; i < unClosedSwipeView.size(); i++) {
							if (unClosedSwipeView.get(i) != openedSwipeView) {
								unClosedSwipeView.get(i).close();
							}
						}
						if (!unClosedSwipeView.contains(openedSwipeView)) {
							unClosedSwipeView.add(openedSwipeView);
						}
					}

					@Override
					public void onClose(SwipeView closedSwipeView) {
						unClosedSwipeView.remove(closedSwipeView);

					}
				});

				vh.lxr_delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// After confirmation the row is read again with list.get(position), so it
						// is whatever sits at that position at click time. Under B2G it goes to
						// conInfoOutFragment; otherwise it goes to conInfoFragment. The cast
						// requires context to be a CommonInfoActivity.
						HotelLogic.callSimplePormoDialog(context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {

							@Override
							public void execut(CustomDialog dialog) {
								dialog.dismiss();
								if ("B2G".equals(VeApplication.getAppTravelType())) {
									((CommonInfoActivity) context).conInfoOutFragment.daleteRequestForjson(list.get(position));

								} else {
									((CommonInfoActivity) context).conInfoFragment.daleteRequestForjson(list.get(position));
								}
							}
						});

					}
				});
			}
			if (isCanUpdate) {
				vh.lxr_arrowss.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The contact is converted with changeToContact("1") and sent with TYPE 1
						// and MODEL 2. The editor's result returns to the activity under
						// ADD_REQUEST_CODE.
						ClksjdxBen contactMx = list.get(position);

						Intent in = new Intent(context, RegularPassengerEditActivity.class);
						in.putExtra("TYPE", 1);
						in.putExtra("Contact", contactMx.changeToContact("1"));
						in.putExtra("MODEL", 2);
						context.startActivityForResult(in, CommonInfoActivity.ADD_REQUEST_CODE);

					}
				});
			}

		}
		return convertView;
	}

	/**
	 * Static, so the holder keeps no reference to the adapter; it caches row subviews so that
	 * findViewById runs once per inflated row.
	 */
	private static class ViewHold {
		TextView contact_name;
		TextView contact_Id;
		TextView contact_phone;
		TextView common_contact_cert_name;
		ImageView iv_contact_type;
		ImageView lxr_arrowss;
		LinearLayout lxr_delete_layout;
		TextView lxr_delete;
		SwipeView lxr_swipview;
	}

}
