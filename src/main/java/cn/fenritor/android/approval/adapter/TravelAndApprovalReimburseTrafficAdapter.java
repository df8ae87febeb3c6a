/*
 * Lists reimbursement expense lines, each with a date, a type label, a route or description and an
 * amount, and lets the user open or edit a line in `TravelAndApprovalGenerateDetailActivity`. When
 * `isShow` is set, rows get a delete icon and a long-press menu for update, delete or cancel.
 * Confirming a delete first subtracts the line's amount through the host's `refreshPrice`, then
 * removes it. It then stores the shortened list in the `ApprovalCache` field that matches `fylx`
 * and refreshes the matching fragment of `TravelAndApprovalNewAddReimburseActivity`. The `yelx` of
 * the first line chooses `fylx` once, in the constructor.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewAddReimburseActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalReimburseTrafficAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

	Context context;
	List<TravelAndApprovalReimburseDetailBodyinfos> list;
	boolean isShow;//是否显示删除
	/**
	 * Values 3, 4 and 5 send the row position and `ApprovalCache.bodyinfos` to the detail screen.
	 * Any other value sends `listinfos` instead.
	 */
	int tag;//跳转
	List<TravelAndApprovalGetReimburseListinfos> listinfos;
	/**
	 * `model` and `isShowSp` are only forwarded as the "model" and "IS_PEND" extras.
	 */
	int model;
	boolean isShowSp;
	String fylx;//费用类型

	public TravelAndApprovalReimburseTrafficAdapter(Context context,
			List<TravelAndApprovalReimburseDetailBodyinfos> list,
			boolean isshow, int tag, List<TravelAndApprovalGetReimburseListinfos> listinfos,
			int model, boolean isShowSp) {
		this.context = context;
		this.list = list;
		this.isShow = isshow;
		this.tag = tag;
		this.listinfos = listinfos;
		this.model = model;
		this.isShowSp = isShowSp;

		// Needs a non-empty list whose first `yelx` is non-null, or construction throws. "01001",
		// "06001" and "10001" give "jt", "03001" gives "zs", and any other code gives "qt". All
		// rows are assumed to share that group.
		if (list.get(0).getYelx().equals("01001") || list.get(0).getYelx().equals("06001")
				|| list.get(0).getYelx().equals("10001")){
			fylx = "jt";//交通费
		}else if (list.get(0).getYelx().equals("03001")){
			fylx = "zs";//住宿费
		}else{
			fylx = "qt";//其他费
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalReimburseDetailBodyinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimburse_item);
		ImageView delete_img = viewHolder.getView(R.id.travelandapproval_reimburse_delete_img);
		RelativeLayout item_layout = viewHolder.getView(R.id.travelandapproval_reimburse_item_layout);
		TextView title_tv = viewHolder.getView(R.id.travelandapproval_reimburse_title_tv);
		TextView price_tv = viewHolder.getView(R.id.travelandapproval_reimburse_price_tv);

		final TravelAndApprovalReimburseDetailBodyinfos item = getItem(position);

		// Listeners are reattached on every bind, so the `position` captured here always matches
		// the row currently shown.
		item_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TravelAndApprovalGenerateDetailActivity.class);
				if(tag == 3 || tag == 4 || tag == 5){
					intent.putExtra("position",position);
					intent.putExtra("TravelAndApprovalReimburseDetailBodyinfos",(Serializable) ApprovalCache.getInstance().bodyinfos);
				}else{
					intent.putExtra("TravelAndApprovalGetReimburseListinfos",(Serializable) listinfos);
				}
                intent.putExtra("tag", tag);
				intent.putExtra("model",model);
				intent.putExtra("IS_PEND", isShowSp);
				context.startActivity(intent);
			}
		});

		// The `else` branch hides the icon again, so a reused row never keeps a visible delete
		// icon when deletion is off.
		if (isShow) {
			SetViewUtils.setVisible(delete_img, true);
			delete_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					deleteDialog(position);
				}
			});
			item_layout.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// Builds a fresh dialog on each long press. Update, delete and cancel each
					// close or replace it as their own handler decides.
					final CustomDialog dialog = new CustomDialog(context);
					View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
					dialog.setContentView(view);
					TextView update = (TextView) view.findViewById(R.id.travelandapproval_delete_update_tv);
					TextView delete = (TextView) view.findViewById(R.id.travelandapproval_delete_delete_tv);
					TextView cancel = (TextView) view.findViewById(R.id.travelandapproval_delete_cancel_tv);

					update.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, TravelAndApprovalGenerateDetailActivity.class);
							if(tag == 3 || tag == 4 || tag == 5){
								intent.putExtra("position",position);
								intent.putExtra("TravelAndApprovalReimburseDetailBodyinfos",(Serializable) ApprovalCache.getInstance().bodyinfos);
							}else{
								intent.putExtra("TravelAndApprovalGetReimburseListinfos",(Serializable) listinfos);
							}
                            // Puts "position" again after the `if`, so the edit path sends the row
                            // position for every `tag`, unlike the plain row click.
                            intent.putExtra("position", position);
                            intent.putExtra("tag",tag);
                            intent.putExtra("model",model);
                            intent.putExtra("IS_PEND", isShowSp);
                            context.startActivity(intent);
						}
					});
					delete.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens the separate confirmation dialog before closing this menu, so
							// deletion still waits for confirmation.
							deleteDialog(position);
							dialog.dismiss();
						}
					});
					cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.setCanceledOnTouchOutside(true);
					dialog.showDialog();
					// Returning true consumes the long press so the click listener on the same
					// layout does not also fire.
					return true;
				}
			});
		} else {
			SetViewUtils.setVisible(delete_img, false);
		}

		// Picks the label from the row's `yelx` code. A code not listed here leaves the title text
		// as it was.
		if(item.getYelx().equals("01001")){
			title_tv.setText(item.getFyfsrq() + " 飞机票 " + item.getXcxx());
		}else if(item.getYelx().equals("06001")){
			title_tv.setText(item.getFyfsrq() + " 火车票 " + item.getXcxx());
		}else if(item.getYelx().equals("10001")) {
			title_tv.setText(item.getFyfsrq() + " 用车-" + item.getXcxx());
		}else if(item.getYelx().equals("03001")) {
			title_tv.setText(item.getFyfsrq() + " 酒店 " + item.getXcxx());
		}else if(item.getYelx().equals("07001")) {
			title_tv.setText(item.getFyfsrq() + " 旅游 " + item.getXcxx());
		}else if(item.getYelx().equals("08001")) {
			title_tv.setText(item.getFyfsrq() + " 门票 " + item.getXcxx());
		}else if(item.getYelx().equals("09001")) {
			title_tv.setText(item.getFyfsrq() + " 签证 " + item.getXcxx());
		}else if(item.getYelx().equals("05001")) {
			title_tv.setText(item.getFyfsrq() + " 机场服务 " + item.getXcxx());
		}else if(item.getYelx().equals("99003")) {
			title_tv.setText(item.getFyfsrq() + " 借支单 " + item.getXcxx());
		}else if(item.getYelx().equals("00001")) {// 00001是 费用补录
			// Only this type swaps a null `xcxx` for an empty string.
			title_tv.setText(item.getFyfsrq() + " 费用补录 " + (item.getXcxx() == null ? "" : item.getXcxx()));
		} 
		// Shows `bxje` unformatted, as stored on the item.
		price_tv.setText("¥" + item.getBxje());

		return viewHolder.convertView;
	}

	/**
	 * Has no cases, so a click routed here does nothing. Row clicks use the listeners attached in
	 * `getView`.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}

	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}

	/**
	 * `i` is the row position captured at bind time. The context must be a
	 * `TravelAndApprovalNewAddReimburseActivity`, or the casts throw.
	 */
	private void deleteDialog(final int i) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage("您是否确定删除本段行程？");
		dialog.setRightButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 刷新总价
				((TravelAndApprovalNewAddReimburseActivity)context).refreshPrice(Double.parseDouble(list.get(i).getBxje()));
				// The amount passed to `refreshPrice` above is read before this removal, because
				// after it `i` may point to another line or be out of range.
				list.remove(i);
				notifyDataSetChanged();
				// Stores the same list object, not a copy, in the cache field for this expense
				// group, then redraws that group's fragment with it.
				if(fylx.equals("jt")){
					ApprovalCache.getInstance().jtBodyinfos = list;
					((TravelAndApprovalNewAddReimburseActivity)context).trafficFragment.refreshView(list, isShow, listinfos);
				}else if(fylx.equals("zs")){
					ApprovalCache.getInstance().zsBodyinfos = list;
					((TravelAndApprovalNewAddReimburseActivity)context).liveFragment.refreshView(list, isShow, listinfos);
				}else if(fylx.equals("qt")){
					ApprovalCache.getInstance().qtBodyinfos = list;
					((TravelAndApprovalNewAddReimburseActivity)context).otherFragment.refreshView(list, isShow, listinfos);
				}
				
				dialog.dismiss();
			}
		});
		dialog.setLeftButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// A tap outside the dialog closes it without deleting anything.
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}
}
