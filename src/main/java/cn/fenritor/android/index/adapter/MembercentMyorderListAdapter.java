/*
 * Shows a list of entries, each drawn as either a flight section or a travel section depending on
 * getCplx, plus a label naming its notification channels. Each row's delete action sends a delete
 * request by id under a progress dialog. On a success response it removes the row locally and
 * refreshes. The edit action starts MemberCentMyOrderActivity for a result, carrying the type, an
 * edit flag and the item. The hosting context must therefore be a MembercentMyorderListActivity.
 * update replaces the whole backing list.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.request.MembercentDeleteMyorderRequest;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.ex.HttpException;

public class MembercentMyorderListAdapter extends BaseAdapter {

	Context context;
	/**
	 * May be null, which getCount treats as empty. Deletions remove from this same list object.
	 */
	List<MembercentMyorderListInfos> listInfoses;

	public MembercentMyorderListAdapter(Context context,
			List<MembercentMyorderListInfos> listInfoses) {
		super();
		this.context = context;
		this.listInfoses = listInfoses;
	}

	@Override
	public int getCount() {
		return listInfoses == null ? 0 : listInfoses.size();
	}

	@Override
	public MembercentMyorderListInfos getItem(int position) {
		return listInfoses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.membercent_myorderlist_item,
					null);
			holderView.flight_layout = (LinearLayout) convertView.findViewById(R.id.membercent_myorderlist_flight_layout);
			holderView.product_img = (ImageView) convertView
					.findViewById(R.id.membercent_myorderlist_img);
			holderView.departurecity_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_departurecity_tv);
			holderView.arrivecity_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_arrivecity_tv);
			holderView.startdate_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_startdate_tv);
			holderView.enddate_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_enddate_tv);
			holderView.discount_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_discount_tv);
			holderView.ordertype_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_ordertype_tv);
			holderView.delete_layout = (LinearLayout) convertView
					.findViewById(R.id.membercent_myorderlist_delete_layout);
			holderView.edit_layout = (LinearLayout) convertView
					.findViewById(R.id.membercent_myorderlist_edit_layout);
			holderView.travel_layout = (LinearLayout) convertView.findViewById(R.id.membercent_myorderlist_travel_layout);
			holderView.travel_img = (ImageView) convertView.findViewById(R.id.membercent_myorderlist_travel_img);
			holderView.travel_arrivecity = (TextView) convertView.findViewById(R.id.membercent_myorderlist_travel_arrivecity_tv);
			holderView.traveltheme_tv = (TextView) convertView.findViewById(R.id.membercent_myorderlist_travel_theme_tv);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final MembercentMyorderListInfos item = getItem(position);
		// Counts the slashes: each removed "/" shortens the string by one. For example, two codes
		// joined by one slash give len 1 and a 16-character remainder that is read as two
		// 8-character slices.
		String tsfs=item.getTsfs();
		String newtsfs = tsfs.replaceAll("/", "");  
		int len  = tsfs.length()-newtsfs.length();
		StringBuffer sb=new StringBuffer();
		if(len>0){
			// Codes are read as fixed 8-character slices; a slice matching none of the four
			// compared codes adds no label.
			for (int i=0;i<newtsfs.length();i+=8) {
				String tsfsItem=newtsfs.substring(i,i+8);
				if(tsfsItem.equals("81051801"))
				sb.append("短信、");
				else if(tsfsItem.equals("81051803"))
				sb.append("邮件、");
				else if(tsfsItem.equals("81051804"))
				sb.append("微信、");
				else if(tsfsItem.equals("81051805"))
			    sb.append("App、");
			}
			// Drops the trailing "、" separator; if no slice matched, the label is set to an empty
			// string.
			holderView.ordertype_tv.setText(sb.length() > 0 ? sb.substring(0, sb.length()-1) : "");
		}else{
			// No slash means a single code, so it is compared directly and no separator is needed.
			if(tsfs.equals("81051801"))
				holderView.ordertype_tv.setText("短信");
				else if(tsfs.equals("81051803"))
				holderView.ordertype_tv.setText("邮件");
				else if(tsfs.equals("81051804"))
				holderView.ordertype_tv.setText("微信");
				else if(tsfs.equals("81051805"))
				holderView.ordertype_tv.setText("App");
		}
		// Product type "0100" shows the flight section and hides the travel one; "0700" does the
		// reverse.
		if(item.getCplx().equals("0100")){
			SetViewUtils.setVisible(holderView.flight_layout, true);
			SetViewUtils.setVisible(holderView.travel_layout, false);
			holderView.departurecity_tv
			.setText(item.getCfcsmc());
			holderView.arrivecity_tv
			.setText(item.getDdcsmc());
			holderView.startdate_tv
			.setText(item.getQfrs());
			holderView.enddate_tv.setText(item
					.getQfrz());
			// lx "0" shows the maximum budget, using "0" when jg is null. lx "1" shows a "below N
			// 折" discount from getZk. Any other lx leaves the discount text as it was.
			if (item.getLx() != null
					&& item.getLx().equals("0")) {
				holderView.discount_tv.setText("最高预算"
						+ (item.getJg() == null ? "0" : item
								.getJg()) + "元");
			} else if (item.getLx() != null
					&& item.getLx().equals("1")) {
				holderView.discount_tv.setText("低于"
						+ item.getZk() + "折");
			}
			holderView.product_img.setBackgroundResource(R.mipmap.member_flight);
			holderView.travel_layout.setVisibility(View.GONE);
		}else if(item.getCplx().equals("0700")){
			SetViewUtils.setVisible(holderView.flight_layout, false);
			SetViewUtils.setVisible(holderView.travel_layout, true);
			holderView.travel_img.setBackgroundResource(R.mipmap.member_tavel);
			SetViewUtils.setView(holderView.travel_arrivecity, item.getDdcsmc());
			SetViewUtils.setView(holderView.traveltheme_tv, item.getXlztmc());
		}
		
		// Listeners are reattached on every bind, so a recycled row acts on its current item and
		// on the position captured here.
		holderView.delete_layout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						doDeleteRequest(item.getId(), position);
					}
				});
		holderView.edit_layout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								MemberCentMyOrderActivity.class);
						intent.putExtra("type", item.getCplx());
						intent.putExtra("isedit", 1);
						intent.putExtra("orderinfos", item);
						((MembercentMyorderListActivity) context)
						.startActivityForResult(intent, 100);
					}
				});
		return convertView;
	}

	/**
	 * Builds the delete request from the id, serialises it to XML, and sends it through
	 * RequestForJson.deleteSubscribe inside a progress dialog. The row is removed only after the
	 * server reports success.
	 */
	private void doDeleteRequest(String id, final int position) {
		MembercentDeleteMyorderRequest deleteRequest = new MembercentDeleteMyorderRequest();
		deleteRequest.setId(id);
		String requestXml = deleteRequest.toXML();
		new ProgressDialog(context, true,true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.deleteSubscribe(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json,
								BaseResponse.class);
						if (response.isSuccess()) {
							// Success shows the server's message, or an empty toast when it is
							// null.
							ToastUtils.Toast_default(response.getYwclts()==null?"":response.getYwclts());
								// Removes the position captured at bind time, then redraws. For
								// example, deleting row 2 of 5 leaves 4 rows, and the former row 3
								// becomes row 2.
								listInfoses.remove(position);
								notifyDataSetChanged();
						} else {
							// On a rejected request the server's getRtp text is shown, falling
							// back to "删除失败!" when it is null.
							ToastUtils.Toast_default(response.getRtp()==null?"删除失败!":response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressDialog) {
						// Transport failures only show a toast; the list is left unchanged.
						ToastUtils.Toast_default("网络异常，请重试！");
					}
				});
	}

	/**
	 * Replaces the reference rather than copying; null is allowed because getCount treats it as
	 * empty.
	 */
	public void update(List<MembercentMyorderListInfos> listInfoses) {
		this.listInfoses = listInfoses;
		notifyDataSetChanged();
	}
	/**
	 * Holds views for both the flight and the travel section, because one row layout contains both
	 * and getView toggles them per item.
	 */
	class HolderView{
		// 机票
				LinearLayout flight_layout; 
				ImageView product_img;
				TextView ordertype_tv;
				TextView departurecity_tv;
				TextView arrivecity_tv;
				TextView startdate_tv;
				TextView enddate_tv;
				TextView discount_tv;

				LinearLayout delete_layout;
				LinearLayout edit_layout;
				
				LinearLayout travel_layout;
				ImageView travel_img;
				TextView travel_arrivecity;
				TextView traveltheme_tv;
	}
}
