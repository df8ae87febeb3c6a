/*
 * Binds a list of rent-car orders to list rows, and each row keeps its looked-up views in a holder
 * stored in the row's tag so recycled rows skip the lookups. getView fills one row from one order:
 * car type, formatted time, passenger, start and destination, a status text colored by status
 * code, a price label and amount chosen from the sfykj, zfzt and ddzt flags, a supplier·service
 * line and a billing-mode label. Tapping a row opens one of two order detail screens, picked by
 * fwlx, and passes the order number. updateData swaps in the order list from a response and asks
 * the list to redraw.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.RentCarOrderListDdjhInfos;
import cn.fenritor.android.rentcar.response.RentCarOrderListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 用车订单列表适配器
 */
public class RentcarOrderListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<RentCarOrderListDdjhInfos> list;
	
	public RentcarOrderListAdapter(Context context,ArrayList<RentCarOrderListDdjhInfos> list) {
		this.context = context;
		this.list=list;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the list never asks getItem or getView for a position
		// until updateData supplies a list.
		return list == null ? 0 : list.size();
	}

	@Override 
	public RentCarOrderListDdjhInfos getItem(int position) {
		return list.get(position);	
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position and does not follow the order itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		// Only a fresh row inflates the layout and looks up its views. A recycled row reuses the
		// holder from its tag, so every view below must be set again here or it keeps the old
		// order's value.
		if(convertView == null){
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.rent_car_order_listview_item, null);
			holder.rent_car_order_split_line= (TextView) convertView.findViewById(R.id.rent_car_order_split_line);
			holder.tv_rentorder_chexing = (TextView) convertView.findViewById(R.id.tv_rentorder_chexing);
			holder.tv_rentOrder_name = (TextView) convertView.findViewById(R.id.tv_rentOrder_name);
			holder.tv_rentorder_address = (TextView) convertView.findViewById(R.id.tv_rentorder_address);
			holder.tv_rentorder_destination = (TextView) convertView.findViewById(R.id.tv_rentorder_destination);
			holder.tv_rentorder_type = (TextView) convertView.findViewById(R.id.tv_rentorder_type);
			holder.tv_rentorder_services_type = (TextView) convertView.findViewById(R.id.tv_rentorder_services_type);
			holder.tv_rentorder_price_type = (TextView) convertView.findViewById(R.id.tv_rentorder_price_type);
			holder.tv_rentorder_price = (TextView) convertView.findViewById(R.id.tv_rentorder_price);
			holder.tv_rentOrder_date = (TextView) convertView.findViewById(R.id.tv_rentOrder_date);
			holder.tv_rentorder_price_type_text = (TextView) convertView.findViewById(R.id.tv_rentorder_price_type_text);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}
		
		final RentCarOrderListDdjhInfos item=getItem(position);
		// 首个条目不显示分割线
		if(position==0){
			SetViewUtils.setVisible(holder.rent_car_order_split_line, false);
		}else{
			SetViewUtils.setVisible(holder.rent_car_order_split_line, true);
		}
		holder.tv_rentorder_chexing.setText(item.getCxzmc());//车型种名称
		SetViewUtils.setView(holder.tv_rentOrder_date,FormatUtils.formatDateShwo(item.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true));
		holder.tv_rentOrder_name.setText(item.getCkxm());//乘客姓名
		holder.tv_rentorder_address.setText(item.getCfdmc());//出发地 名称
		holder.tv_rentorder_destination.setText(item.getMddmc());//目的地名称
		// Status codes 101–103 are shown in orange, 104–105 in black and 106 in gray, and the
		// status text itself comes from ddztzw.
		if("101".equals(item.getDdzt())||
				"102".equals(item.getDdzt())||
				"103".equals(item.getDdzt())){
			holder.tv_rentorder_type.setTextColor(ContextCompat.getColor(context, R.color.order_state_orange));
		}else if("104".equals(item.getDdzt())||
				"105".equals(item.getDdzt())){
			holder.tv_rentorder_type.setTextColor(ContextCompat.getColor(context, R.color.order_state_black));
		}else if("106".equals(item.getDdzt())){
			holder.tv_rentorder_type.setTextColor(ContextCompat.getColor(context, R.color.order_state_gray));
		}
		holder.tv_rentorder_type.setText(item.getDdztzw());
		// The price label and amount are set only when the chosen amount is non-blank and above
		// zero; otherwise they stay cleared.
		holder.tv_rentorder_price_type.setText("");
		holder.tv_rentorder_price.setText("");
		// Example: sfykj "1", zfzt "1", sfje "35.5" gives "实付金额:" and "￥35.5". With zfzt other
		// than "1", ygje is shown as "应付金额:" instead.
		if ("1".equals(item.getSfykj())) {
			if ("1".equals(item.getZfzt())) {
				if(StringUtils.isNotBlank(item.getSfje())){
					if(Double.parseDouble(item.getSfje())>0){
						SetViewUtils.setView(holder.tv_rentorder_price_type, "实付金额:");
						holder.tv_rentorder_price.setText("￥"+item.getSfje());
					}
				}
			}else{
				if(StringUtils.isNotBlank(item.getYgje())){
					if(Double.parseDouble(item.getYgje())>0){
						SetViewUtils.setView(holder.tv_rentorder_price_type, "应付金额:");
						holder.tv_rentorder_price.setText("￥"+item.getYgje());
					}
				}
			}
			
		}else{
			// For sfykj other than "1", paid orders show sfje only at status 105 and dbje
			// otherwise. Example: ddzt "104", dbje "200" gives "担保金额:" and "￥200". Unpaid orders
			// show ygje as "预估金额:".
			if ("1".equals(item.getZfzt())) {
				if("105".equals(item.getDdzt())){//状态105显示实付金额
					if(StringUtils.isNotBlank(item.getSfje())){
						if(Double.parseDouble(item.getSfje())>0){
							SetViewUtils.setView(holder.tv_rentorder_price_type, "实付金额:");
							holder.tv_rentorder_price.setText("￥"+item.getSfje());
						}
					}
				}else{//其他状态显示担保金额
					if(StringUtils.isNotBlank(item.getDbje())){
						if(Double.parseDouble(item.getDbje())>0){
							SetViewUtils.setView(holder.tv_rentorder_price_type, "担保金额:");
							holder.tv_rentorder_price.setText("￥"+item.getDbje());
						}
					}
				}
			}else{
				if(StringUtils.isNotBlank(item.getYgje())){
					if(Double.parseDouble(item.getYgje())>0){
						SetViewUtils.setView(holder.tv_rentorder_price_type, "预估金额:");
						holder.tv_rentorder_price.setText("￥"+item.getYgje());
					}
				}
			}
		}
		// The line is gysmc, then "·" and fwlxmc. Example: "A" and "B" give "A·B". A blank gysmc
		// gives "·B", and a blank fwlxmc gives just "A".
		StringBuilder sb=new StringBuilder();
		if(StringUtils.isNotBlank(item.getGysmc())){
			sb.append(item.getGysmc());
		}
		if(StringUtils.isNotBlank(item.getFwlxmc())){
			sb.append("·");
			sb.append(item.getFwlxmc());
		}
		SetViewUtils.setView(holder.tv_rentorder_services_type,sb.toString());
		// sfykj 是否一口价 1是 0 否
		if("1".equals(item.getSfykj())){//sfykj=1 一口价
			SetViewUtils.setView(holder.tv_rentorder_price_type_text, "一口价");
		}else if("0".equals(item.getSfykj())){//sfykj=0 按里程计费
			SetViewUtils.setView(holder.tv_rentorder_price_type_text, "按里程计费");
		}
		
		// The listener is set again on every bind so that it captures this position's item and not
		// the order the recycled row showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent();
				// fwlx "5" or "6" opens RentCarOrderDetailActivity, and any other value, null
				// included, opens RentCarMeetSendOrderDetailActivity. Both get Interface_type 1
				// and the ddbh as OrderId.
				if("5".equals(item.getFwlx()) ||
						"6".equals(item.getFwlx())) {
					intent.setClass(context, RentCarOrderDetailActivity.class);
				}else{
					intent.setClass(context, RentCarMeetSendOrderDetailActivity.class);
				}
				intent.putExtra("Interface_type", 1);
					intent.putExtra("OrderId", item.getDdbh());
					
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	RentCarOrderListResponse rentCarOrderListResponse;
	/**
	 * The adapter keeps the response and takes its ddjh list by reference, cast to ArrayList, then
	 * redraws all rows.
	 */
	public void updateData(RentCarOrderListResponse response){
		this.rentCarOrderListResponse = response;
		this.list = (ArrayList<RentCarOrderListDdjhInfos>) response.getDdjh();
		notifyDataSetChanged();
	}

	/**
	 * Holds the row views found once per inflated row so getView can rebind them without calling
	 * findViewById again.
	 */
	private class HolderView {
        /**线之间进行分割*/
        private TextView rent_car_order_split_line;
		private TextView tv_rentorder_chexing;//车型名称
		private TextView tv_rentOrder_name;//乘客姓名
		private TextView tv_rentorder_address;
		private TextView tv_rentorder_destination;
		private TextView tv_rentorder_type;//订单状态
		private TextView tv_rentorder_services_type;
		private TextView tv_rentorder_price_type;
		private TextView tv_rentorder_price;
		private TextView tv_rentOrder_date;
		private TextView tv_rentorder_price_type_text;
	}
	
}
