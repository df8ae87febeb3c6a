/*
 * Shows a list of TrainGqs records, each pairing a new train with its original one, using the same
 * row layout as the ordinary order list. Rows come in through addall and are read by position in
 * getView. getView turns station codes into names through a CacheTrainCityCompose lookup. It picks
 * the date label from the request type held by endoresOrderFragment of the hosting
 * TrainOrderListActivity, which the context is cast to. Rows get no click handler here.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainGqs;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainEndoresOrderAdapter extends BaseAdapter {
    
    /**
     * Public and read directly by getCount and getView, so outside changes need a
     * notifyDataSetChanged before the list view shows them.
     */
    public List<TrainGqs> list = new ArrayList<TrainGqs>();
    private Context context;
    /**
     * One city cache reader per adapter, queried up to four times per row to resolve the two
     * station codes into names.
     */
    private CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
    
    public TrainEndoresOrderAdapter(Context context){
        this.context = context;
    }
    
	/**
	 * Existing rows are cleared only when isclean is false and the list already holds rows, so
	 * false replaces the content and true appends. A null or empty trainGqs changes nothing but
	 * still notifies the view.
	 */
	public void addall(List<TrainGqs> trainGqs,boolean isclean) {
		if(trainGqs != null && !trainGqs.isEmpty()){
			if(list != null && !list.isEmpty()){
				if(!isclean){
					list.clear();
				}
			}
			list.addAll(trainGqs);
		}
        notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public TrainGqs getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	      ViewHolder holder;
          // Inflates the shared order row layout once and caches its seven TextViews in the
          // ViewHolder tag. Recycled views reuse that tag, so each field below is rewritten for
          // every position.
          if (convertView == null) {
              holder = new ViewHolder();
              convertView = LayoutInflater.from(context).inflate(R.layout.train_tickets_order_item_layout, null);
              holder.endores_route = (TextView) convertView.findViewById(R.id.route);
              holder.endores_trainnum = (TextView) convertView.findViewById(R.id.trainnum);
              holder.endores_cjry = (TextView) convertView.findViewById(R.id.cjry);
              holder.endores_cf_date = (TextView) convertView.findViewById(R.id.cf_date);
              holder.endores_train_order_price = (TextView)convertView.findViewById(R.id.train_order_price);
              holder.endores_train_order_status = (TextView) convertView.findViewById(R.id.train_order_status);
              holder.endores_cfpre_txt = (TextView) convertView.findViewById(R.id.cfpre_txt);
              convertView.setTag(holder);
          }else {
                   holder = (ViewHolder) convertView.getTag();
          }
          
          TrainGqs gqs = getItem(position);
          // The route is written only when both station codes resolve in the city cache. Otherwise
          // the route is left empty.
          holder.endores_route.setText("");
          // Because the text was just cleared, a recycled row whose codes do not resolve shows an
          // empty route rather than the previous record's route.
          if(StringUtils.isNotBlank(gqs.getYcfzd())){
        	  if(cityCompose.getTrainCity(gqs.getYcfzd())!=null && cityCompose.getTrainCity(gqs.getYddzd())!=null){
        		  SetViewUtils.setView(holder.endores_route, cityCompose.getTrainCity(gqs.getYcfzd()).getTrainName() +"--"+cityCompose.getTrainCity(gqs.getYddzd()).getTrainName());
        	  }
          }
          // Shows the new train number followed by the original in parentheses; for example, new
          // G12 and original G10 give "G12(原G10)".
          SetViewUtils.setView(holder.endores_trainnum, gqs.getXcch()+"(原"+gqs.getYcch()+")");
          SetViewUtils.setView(holder.endores_cjry, gqs.getXckmc());
          
          // An rqlx of "2" shows the new departure date and time joined by a space under 出发. Any
          // other value, blank included, shows the application time from getSqsj under 申请.
          String rqlx = ((TrainOrderListActivity)context).endoresOrderFragment.getGqRequest().getRqlx();
          if(StringUtils.isNotBlank(rqlx)&&"2".equals(rqlx)){
         	SetViewUtils.setView(holder.endores_cfpre_txt, "出发");
         	SetViewUtils.setView(holder.endores_cf_date, gqs.getXcfrq()+" "+gqs.getXcfsj());
          }else{
         	SetViewUtils.setView(holder.endores_cfpre_txt, "申请");
         	SetViewUtils.setView(holder.endores_cf_date, gqs.getSqsj());
          }
          
          // A blank total shows "¥--" rather than a bare "¥" or "¥null".
          if(StringUtils.isNotBlank(gqs.getGqhj())){
        	  SetViewUtils.setView(holder.endores_train_order_price, "¥"+gqs.getGqhj());
          }else{
        	  SetViewUtils.setView(holder.endores_train_order_price, "¥--");
          }
          SetViewUtils.setView(holder.endores_train_order_status , gqs.getDdzw());
          // The colour is chosen from the same status string written just above.
          TrainLogic.setOrderListStateColor(holder.endores_train_order_status, gqs.getDdzw());
          
 
          // Unlike CommonOrderAdapter, no click listener is attached to the row here.
          return convertView;
          
	}
    class ViewHolder{
    	TextView endores_route;
    	TextView endores_trainnum;
    	TextView endores_cjry;
    	TextView endores_cf_date;
    	TextView endores_train_order_price;
    	TextView endores_train_order_status;
    	TextView endores_cfpre_txt;
    }
}
