/*
 * Shows a list of train ticket orders, one row per TrainOrders, and opens the order detail screen
 * when a row is tapped. Callers feed rows through addAll, which replaces or extends the public
 * list and then notifies the list view. getView reads that same list by position. Each row's date
 * label depends on the request type held by commonOrderFargment of the hosting
 * TrainOrderListActivity. getView casts the context to that activity, so the adapter must be built
 * with it.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainOrders;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/** 适配器 列表显示
 */
public class CommonOrderAdapter extends BaseAdapter {
    /**
     * Public and read directly by getCount and getView, so changes made here outside addAll do not
     * reach the list view until notifyDataSetChanged is called.
     */
    public List<TrainOrders> list = new ArrayList<TrainOrders>();
    private Context context;
    
    public CommonOrderAdapter(Context context){
        this.context = context;
    }
    /**添加数据
     * @param tra
     */
    public void addAll(List<TrainOrders> tra,boolean isclear){
		if(tra != null){
			if(tra != null && !tra.isEmpty()){
				if(list != null && !list.isEmpty()){
					if(!isclear){
						list.clear();
					}
				}
				list.addAll(tra);
			}
		}
        notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHold hoder;
        // Inflates the row layout once and caches its seven TextViews in a viewHold tag. A
        // recycled convertView reuses that tag, which is why every field below is written for each
        // position.
        if (convertView == null) {
        	hoder = new viewHold();
        	convertView = LayoutInflater.from(context).inflate(R.layout.train_tickets_order_item_layout, null);
        	hoder.route = (TextView) convertView.findViewById(R.id.route);
        	hoder.trainnum = (TextView) convertView.findViewById(R.id.trainnum);
        	hoder.cjry = (TextView) convertView.findViewById(R.id.cjry);
        	hoder.cf_date = (TextView) convertView.findViewById(R.id.cf_date);
        	hoder.train_order_price = (TextView)convertView.findViewById(R.id.train_order_price);
        	hoder.train_order_status = (TextView) convertView.findViewById(R.id.train_order_status);
        	hoder.cfpre_txt = (TextView) convertView.findViewById(R.id.cfpre_txt);
        	convertView.setTag(hoder);
        }else {
        	hoder = (viewHold)convertView.getTag();
        }
     
        final TrainOrders orders = list.get(position);
        SetViewUtils.setView(hoder.route, orders.getCfzw() + "--" + orders.getDdzmc());
        SetViewUtils.setView(hoder.trainnum, orders.getCch());
        SetViewUtils.setView(hoder.cjry, orders.getCkmc());
        
        // An rqlx of "1" shows the booking time with the 预订 label. Any other value, blank
        // included, shows the departure date and departure time joined by one space under 出发.
        String rqlx = ((TrainOrderListActivity)context).commonOrderFargment.getRequest().getRqlx();
        if(StringUtils.isNotBlank(rqlx)&&"1".equals(rqlx)){
        	SetViewUtils.setView(hoder.cfpre_txt, "预订");
        	SetViewUtils.setView(hoder.cf_date, orders.getYdsj());
        }else{
        	SetViewUtils.setView(hoder.cfpre_txt, "出发");
        	SetViewUtils.setView(hoder.cf_date, orders.getCfrq()+" "+orders.getCfsj());
        }
        // A blank total shows "¥--" instead of string concatenation producing "¥null" or a bare
        // "¥".
        if(StringUtils.isNotBlank(orders.getDdhj())){
	        SetViewUtils.setView(hoder.train_order_price, "¥"+orders.getDdhj());
        }else{
	        SetViewUtils.setView(hoder.train_order_price, "¥--");
        }
        SetViewUtils.setView(hoder.train_order_status, orders.getDdzw());
        // The colour is chosen from the same status string that was just written as text.
        TrainLogic.setOrderListStateColor(hoder.train_order_status, orders.getDdzw());
        
        // A new listener is attached on every bind, replacing the one from the row's earlier
        // position. It captures this row's order, so the detail screen receives its getDdbh under
        // the "Orderid" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,TrainOrderDetailsActivity.class);
                intent.putExtra("Orderid", orders.getDdbh());
                context.startActivity(intent);
            }
        });
        return convertView;
        
	}
	class viewHold{
    	TextView route;
    	TextView trainnum;
    	TextView cjry;
    	TextView cf_date;
    	TextView train_order_price;
    	TextView train_order_status;
    	TextView cfpre_txt;
    }
}
