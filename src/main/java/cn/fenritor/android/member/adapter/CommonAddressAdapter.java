/*
 * Feeds a ListView of saved postal addresses from the list field: all() replaces the rows, and
 * getView binds each Addrs to a recycled row showing recipient, masked phone, and address with
 * postcode. Each row is a SwipeView whose listeners share unClosedSwipeView, so opening one row
 * closes any other tracked row. The edit icon starts AddressInfoActivity for a result. The delete
 * button confirms through a dialog and then hands the item to the hosting activity's
 * addressInfoFragment, so context must be a CommonInfoActivity.
 */
package cn.fenritor.android.member.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.entity.Addrs;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommonAddressAdapter extends BaseAdapter {
	private Activity context;
	private ArrayList<Addrs> list;
	/**
	 * Shared by every row's swipe listener; it records rows that are open or mid-swipe so that
	 * onOpen can close them.
	 */
	private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<>();

	public CommonAddressAdapter(Activity context) {
		this.context = context;
		list = new ArrayList<Addrs>();

	}

	/**
	 * A null or empty argument leaves the current rows unchanged but still notifies the view;
	 * otherwise the rows are replaced, e.g. 3 rows followed by all(two items) leaves 2.
	 */
	public void all(List<Addrs> addrs) {
		if (addrs != null && !addrs.isEmpty()) {
			if (list != null && !list.isEmpty()) {
				list.clear();
			}
			list.addAll(addrs);
		}
		this.notifyDataSetChanged();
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
		ViewHodld vh = null;
		if (convertView == null) {
			vh = new ViewHodld();
			convertView = LayoutInflater.from(context).inflate(R.layout.common_address_layout_item, null);
			vh.common_address_item_name = (TextView) convertView.findViewById(R.id.common_address_item_name);
			vh.common_address_item_phone = (TextView) convertView.findViewById(R.id.common_address_item_phone);
			vh.common_address_item_address = (TextView) convertView.findViewById(R.id.common_address_item_address);
			vh.common_address_item_code = (TextView) convertView.findViewById(R.id.common_address_item_code);
			vh.common_address_item_update = (ImageView) convertView.findViewById(R.id.common_address_item_update);
			vh.lxr_delete = (TextView) convertView.findViewById(R.id.lxr_delete);
			convertView.setTag(vh);
		} else {
			vh = (ViewHodld) convertView.getTag();
		}
		// A null entry leaves the recycled view showing its previous text and listeners.
		final Addrs item = list.get(position);
		if (item != null) {
			SetViewUtils.setView(vh.common_address_item_name, item.getSjr());
			SetViewUtils.setView(vh.common_address_item_phone, CommonlyLogic.formatPhonejiamiShow(item.getSjh()));
			// Appends the detail address and then the postcode in brackets; blank parts are
			// dropped but the label and brackets stay, so xxdz "Road 1" with a blank yzbm gives
			// "Road 1(邮编:)".
			StringBuilder address = new StringBuilder();
			if (StringUtils.isNotBlank(item.getXxdz())) {
				address.append(item.getXxdz());
			}
			address.append("(邮编:");
			if (StringUtils.isNotBlank(item.getYzbm())) {
				address.append(item.getYzbm());
			}
			address.append(")");
			SetViewUtils.setView(vh.common_address_item_address, address.toString());
			vh.common_address_item_update.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The result comes back to the hosting activity under ADDRESS_REQUEST_CODE.
					Intent intetn = new Intent(context, AddressInfoActivity.class);
					intetn.putExtra("FLAG", 1);
					intetn.putExtra("addressinfo", item.chageTo());

					context.startActivityForResult(intetn, CommonInfoActivity.ADDRESS_REQUEST_CODE);
				}
			});
			((SwipeView) convertView).setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {

				// The cast above requires the inflated layout's root to be a SwipeView.
				@Override
				public void onSwiping(SwipeView swipingSwipeView) {

					unClosedSwipeView.add(swipingSwipeView);

				}

				@Override
				public void onOpen(SwipeView openedSwipeView) {

					// Closes every tracked row except the one just opened, then keeps the opened
					// row tracked so the next open closes it.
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

					// Deletion runs only after the dialog is confirmed, and it sends the item
					// captured when the row was bound.
					HotelLogic.callSimplePormoDialog(context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {

						@Override
						public void execut(CustomDialog dialog) {
							dialog.dismiss();
							((CommonInfoActivity) context).addressInfoFragment.daleteRequestForjson(item);

						}
					});

				}
			});

		}
		return convertView;
	}

	class ViewHodld {
		private ImageView common_address_item_update;
		TextView common_address_item_name;
		TextView common_address_item_phone;
		TextView common_address_item_address;
		TextView common_address_item_code;
		TextView lxr_delete;
	}

}
