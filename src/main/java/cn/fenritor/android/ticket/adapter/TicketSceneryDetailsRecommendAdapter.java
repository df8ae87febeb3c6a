/*
 * Binds a list of nearby sceneries to RecyclerView cards, each showing name, score, image and
 * starting price. resreshView replaces the list and an optional OnItemClickLitener receives
 * clicks. The listener must be set before items are bound, because onBindViewHolder attaches click
 * handlers only when one is present at that moment.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TicketSceneryDetailsRecommendAdapter extends RecyclerView.	Adapter<TicketSceneryDetailsRecommendAdapter.ViewHolder> {
	
	private List<NearScenery> list;

	public Context context;

	public TicketSceneryDetailsRecommendAdapter(Context context) {
		this.context = context;
	}
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView brief;
		TextView pic;
		TextView score;
		ImageView brief_icon;

		public ViewHolder(View itemView) {
			super(itemView);
			brief =(TextView) itemView.findViewById(R.id.ticket_scenery_details_recommend_adapter_name_tv);
			brief_icon = (ImageView) itemView.findViewById(R.id.ticket_scenery_details_recommend_adapter_img);
			pic = (TextView) itemView.findViewById(R.id.ticket_scenery_details_recommend_adapter_price_tv);
			score = (TextView) itemView.findViewById(R.id.ticket_scenery_details_recommend_adapter_scroe_tv);
		}
	}

	/**
	 * A null argument keeps the previous list, yet notifyDataSetChanged still runs.
	 */
	public void resreshView(List<NearScenery> list) {
		if(list!=null){
			this.list = list;
		}
		notifyDataSetChanged();
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
		
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflates with a null parent, so the row is built without the RecyclerView's layout
			// parameters.
			View v = LayoutInflater.from(context).inflate(
					R.layout.ticket_scenery_details_recommend_adapter,null);
			return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		if(list!=null&&!list.isEmpty()){
			SetViewUtils.setView(viewHolder.brief, list.get(position).getJqmc());
			// The score is shown with a "分" suffix, so a score of 4.5 reads "4.5分".
			SetViewUtils.setView(viewHolder.score, String.valueOf(list.get(position).getJqpf())+"分");
			ImageOptions imageOptions = TravelLogic.getFailedImage(146, 71);
			x.image().bind(viewHolder.brief_icon,list.get(position).getTpdz(), imageOptions);
			// With no starting price the price text is cleared.
			if (StringUtils.isNotBlank(list.get(position).getPj_jqxsj())) {
				SetViewUtils.setView(viewHolder.pic, "¥"+list.get(position).getPj_jqxsj()+"起");
			} else {
				viewHolder.pic.setText("");
			}
		}
		// When no listener is set, a recycled view keeps any handlers it was given earlier.
		if(mOnItemClickLitener!=null){
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time from getLayoutPosition rather than from
					// the bound position, so it stays correct after items shift.
					int pos = viewHolder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
				}
			});
			viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos = viewHolder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
					// Returning false leaves the long press unconsumed, so a normal click can
					// still follow it.
					return false;
				}
			});
		}
	
	}
	@Override
	public int getItemCount() {
		return list==null?0:list.size();
	}
    public static interface OnItemClickLitener  
    {  
        void onItemClick(View view , int position);  
        void onItemLongClick(View view , int position); 
    }  
    
    private OnItemClickLitener mOnItemClickLitener;  
}
