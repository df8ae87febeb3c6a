/*
 * Shows a scenery's ticket types as an expandable list, with each TicketType as a group and its
 * getCplb() products as children. refreshView supplies the data, and the count methods return 0
 * until it has been called. Each child row shows the name, two comma-separated marks, a
 * struck-through market price and a sale price. Tapping the row info opens a detail dialog. The
 * book button, when enabled, caches the product in SceneryDetailsCacheUtils and then calls
 * executeJump, which picks the next screen by app travel type and login state.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomTicketSceneryDetailsDialog;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.TicketType;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TicketSceneryDetailsAdapter extends BaseExpandableListAdapter {
	Context context;
	/**
	 * Null until refreshView is first called; from then on it is never null, because refreshView
	 * swaps a null or empty list for a new empty one.
	 */
	ArrayList<TicketType> listdatas;

	public TicketSceneryDetailsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getGroupCount() {
		return listdatas == null ? 0 : listdatas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Both a null list and an empty list give zero children, as does a group whose getCplb()
		// is null.
		if (listdatas != null && listdatas.size() != 0) {
			ArrayList<SceneryDetailsProduct> _details_Ary = listdatas.get(groupPosition).getCplb();
			return _details_Ary == null ? 0 : _details_Ary.size();
		}
		return 0;
	}

	/**
	 * Assumes refreshView has already filled listdatas; the list is indexed directly with no null
	 * check.
	 */
	@Override
	public TicketType getGroup(int groupPosition) {
		return listdatas.get(groupPosition);
	}

	@Override
	public SceneryDetailsProduct getChild(int groupPosition, int childPosition) {
		return listdatas.get(groupPosition).getCplb().get(childPosition);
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
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The holder is created and tagged only when a fresh view is inflated; recycled views
		// reuse the tagged holder, so findViewById runs once per view.
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.ticket_scenery_details_group_adapter, null);
			holder.ticket_type_img = (ImageView) convertView.findViewById(R.id.ticket_scenery_details_group_adapter_ticket_type_img);
			holder.ticket_type_name = (TextView) convertView.findViewById(R.id.ticket_scenery_details_group_adapter_ticket_type_tv);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		TicketType ticketType = getGroup(groupPosition);
		SetViewUtils.setView(holder.ticket_type_name, ticketType.getPxmc());
		// The icon loads only when getPxtp() is non-null, using 16x16 image options from
		// TravelLogic.getFailedImage.
		if (ticketType.getPxtp() != null) {
			ImageOptions imageOptions = TravelLogic.getFailedImage(16, 16);
			x.image().bind(holder.ticket_type_img, ticketType.getPxtp(), imageOptions);
		}
		// The group view gets a click listener whose body does nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.ticket_scenery_details_child_adater, null);
			holder.info_layout  = (LinearLayout) convertView.findViewById(R.id.ticket_scenery_details_child_adater_info_layout);
			holder.ticket_name  = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_name_tv);
			holder.ticket_can_book_time  = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_book_time_tv);
			holder.ticket_can_return_time  = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_return_time_tv);
			holder.ticket_market_price  = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_market_price_adapter);
			holder.ticket_pay_price  = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_price_tv);
			holder.ticket_book  = (Button) convertView.findViewById(R.id.ticket_scenery_details_child_adater_pbook_btn);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final SceneryDetailsProduct product = getChild(groupPosition, childPosition);
		SetViewUtils.setView(holder.ticket_name, product.getCpmc());
		// The marks string is expected to hold at least two comma-separated parts: the first goes
		// to the can-book-time field and the second to the can-return-time field.
		String [] marks =	 StringUtils.split(product.getMarks(), ",");
		SetViewUtils.setView(holder.ticket_can_book_time, marks[0]);
		SetViewUtils.setView(holder.ticket_can_return_time, marks[1]);
		// A market price of 120 becomes "¥120", and the strikethrough span covers the whole string
		// from 0 to its length.
		String price  =  "¥"+product.getPj_gpj();
		SpannableString ss =new SpannableString(price);
		StrikethroughSpan strikethrough = new StrikethroughSpan();
		ss.setSpan(strikethrough, 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		holder.ticket_market_price.setText(ss);
		// The sale price gets the same "¥" prefix but no span, so it shows as plain text next to
		// the struck-through market price.
		SetViewUtils.setView(holder.ticket_pay_price, "¥"+product.getPj_xsj());
		holder.info_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			 // The product is cached before the dialog opens; the dialog also receives the product
			 // directly, with 0 as its third argument.
			 SceneryDetailsCacheUtils.setProduct(product);	
				new CustomTicketSceneryDetailsDialog(context, product, 0).showDialog();
			}
		});
		// When canBook is blank the button is disabled and its listener cleared. Only
		// "1" enables booking; any other value disables it.
		if(StringUtils.isNotBlank(product.getCanBook())){
			if("1".equals(product.getCanBook())){
				holder.ticket_book.setEnabled(true);
				holder.ticket_book.setText("预订");
				holder.ticket_book.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The product is stored in SceneryDetailsCacheUtils before jumping,
						// because executeJump puts no product in any of its intents.
						SceneryDetailsCacheUtils.setProduct(product);
						executeJump();
					}
				});
			}else{
				holder.ticket_book.setEnabled(false);
				holder.ticket_book.setText("不可预订");
			}
		}else{
			holder.ticket_book.setEnabled(false);
			holder.ticket_book.setText("不可预订");
			holder.ticket_book.setOnClickListener(null);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Replaces the data wholesale, then calls notifyDataSetChanged so the list redraws.
	 */
	public void refreshView(ArrayList<TicketType> listdatas) {
		if (listdatas != null && !listdatas.isEmpty()) {
			this.listdatas = listdatas;
		} else {
			this.listdatas = new ArrayList<TicketType>();
		}
		notifyDataSetChanged();
	}

	/**
	 * One holder type serves both rows: group rows fill only the image and type-name fields, and
	 * child rows fill the rest.
	 */
	private static class HolderView {
		ImageView ticket_type_img;
		TextView ticket_type_name;
		LinearLayout info_layout;
		TextView ticket_name, ticket_can_book_time, ticket_can_return_time, ticket_market_price, ticket_pay_price;
		Button ticket_book;
	}
	
	/**
	 * In B2C mode, a logged-in member whose getZt() is "0" goes to PhoneLoginActivity with
	 * verification extras, and the order screen is named in "clzz". Any other logged-in member
	 * opens TicketWriteOrderActivity directly. A visitor who is not logged in goes to
	 * WXEntryActivity with type 1 and the B2C and B2G target classes. In B2G mode, the order
	 * screen opens directly. Any other travel type starts nothing.
	 */
	public void executeJump(){
		Intent intent  = new Intent(context, TicketWriteOrderActivity.class);
		if("B2C".equals(VeApplication.getAppTravelType())) {
			 if(CacheLoginMemberInfo.isLogin()) {
				 if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
						// The intent built for TicketWriteOrderActivity is retargeted with
						// setClass, so the verification extras travel on that same intent.
						intent.setClass(context, PhoneLoginActivity.class);
						intent.putExtra("YYCJ", 1);
						intent.putExtra("TITLE_VALUE", "信息验证");
						intent.putExtra("B2G_JUMP", TicketQueryActivity.class);
						intent.putExtra("clzz", TicketWriteOrderActivity.class);
						intent.putExtra("PROMOT_MESSAGE", context.getResources().getString(R.string.temporary_login_hint));
						context.startActivity(intent);
					}else {
						context.startActivity(new Intent(context, TicketWriteOrderActivity.class));
					}
				}else {
					Intent in =new Intent(context, WXEntryActivity.class);
					in.putExtra("type", 1);
					in.putExtra("B2C_JUMP", TicketWriteOrderActivity.class);
					in.putExtra("B2G_JUMP", TicketQueryActivity.class);
					context.startActivity(in);
				}
		}else if("B2G".equals(VeApplication.getAppTravelType())){
			context.startActivity(intent);
		}
	}
}
