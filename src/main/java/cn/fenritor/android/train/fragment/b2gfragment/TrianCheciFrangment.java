/*
 * Shows the details of one train taken from CacheTrainB2GData and lets the user pick a seat class
 * for it. onCreateView inflates the layout, then onActivityCreated reads the cached train and the
 * saved seat index, fills the views and wires the click handlers, so the cached train must be set
 * before that runs. The seat list comes from TrainAssembleListData.SeatBackList, and both the
 * first display and the picker dialog index into that filtered, sorted list with select_int. A
 * pick is written back to the cache and pushed to the host TrainWriteOrderActivity so it can
 * refresh its seat and price.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

public class TrianCheciFrangment extends BaseFragment {
	private View viewt;
	private TrainCcdx	trainCcdx;
	private TextView frangment_tv_trainName;
	private TextView frangment_tv_train_data;
	private TextView frangment_tv_fromcity;
	private TextView frangment_tv_tocity;
	private TextView frangment_tv_act_time;
	private TextView frangment_tv_consume;
	private TextView frangment_tv_to_time,frangment_tv_stop_information;
	private RelativeLayout frangment_rl_write_oredr;
	private Button frangment_btnSelect;
	private TextView frangment_tVseatPrice;
	private TextView frangment_tVseatType;
	private ImageView frangment_trin_icon;
	private CustomDialog seatSelectionDialog;
	private TextView frangment_tv_time_limit,frangment_goupiaoxuzi;
	/**
	 * Position of the chosen seat in the list from SeatBackList; loaded from the cache and saved
	 * back on each pick, so it only points at the same seat while the filter and sort give the
	 * same order.
	 */
	private int select_int=0;
	/**
	 * Seat shown as chosen; stays null when there is no cached train or no seat has tickets, and
	 * getChooseTrainZwdx then returns null.
	 */
	TrainZwdx chooseTrainZwdx;
	List<TrainZwdx> listTrainzwdx;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewt=inflater.inflate(R.layout.frangment_checi_xiangqin, container, false);
		return viewt;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		trainCcdx= CacheTrainB2GData.getInstance().getTrainCcdx();
		// Without a cached train the method stops before any view is looked up, so no text is set
		// and no click handler is attached.
		if(trainCcdx==null) {
			return;
		}
		select_int= CacheTrainB2GData.getInstance().getSelect_int();
		// The TrainWriteOrder argument decides whether the order-writing row is shown;
		// getArguments must not be null here.
		boolean show=getArguments().getBoolean("TrainWriteOrder",false);
		//对应View 给值
        frangment_tv_trainName=(TextView) viewt.findViewById(R.id.frangment_tv_trainName);
		frangment_tv_train_data=(TextView) viewt.findViewById(R.id.frangment_tv_train_data);
		frangment_tv_fromcity=(TextView) viewt.findViewById(R.id.frangment_tv_fromcity);
		frangment_tv_stop_information=(TextView) viewt.findViewById(R.id.frangment_tv_stop_information);
		frangment_tv_tocity=(TextView) viewt.findViewById(R.id.frangment_tv_tocity);
		frangment_tv_act_time=(TextView) viewt.findViewById(R.id.frangment_tv_act_time);
		frangment_tv_consume=(TextView) viewt.findViewById(R.id.frangment_tv_consume);
		frangment_tv_to_time=(TextView) viewt.findViewById(R.id.frangment_tv_to_time);
		frangment_goupiaoxuzi=(TextView)viewt.findViewById(R.id.frangment_goupiaoxuzi);
		frangment_tv_time_limit=(TextView)viewt.findViewById(R.id.frangment_tv_time_limit);
		frangment_rl_write_oredr=(RelativeLayout) viewt.findViewById(R.id.frangment_rl_write_oredr);
		frangment_btnSelect=(Button) viewt.findViewById(R.id.frangment_btnSelect);
		frangment_tVseatPrice=(TextView) viewt.findViewById(R.id.frangment_tVseatPrice);
		frangment_tVseatType=(TextView) viewt.findViewById(R.id.frangment_tVseatType);
		frangment_trin_icon=(ImageView) viewt.findViewById(R.id.frangment_trin_icon);
		// Only seats that still have tickets are kept, sorted by SortUtils mode 1;
		// initPopuptWindow repeats this call, so the picker's positions match select_int.
		listTrainzwdx = new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh());
		if(listTrainzwdx!=null&&!listTrainzwdx.isEmpty()){
			chooseTrainZwdx=listTrainzwdx.get(select_int);
			// The host is checked before the cast here, so the details can also show under another
			// activity; the picker callback below casts without this check.
			if (getActivity() instanceof TrainWriteOrderActivity) {
				((TrainWriteOrderActivity) getActivity()).refreshNoSeat(chooseTrainZwdx.getZwmc());
			}
			SetViewUtils.setView(frangment_tVseatPrice,"￥"+chooseTrainZwdx.getCpjg());
			SetViewUtils.setView(frangment_tVseatType,chooseTrainZwdx.getZwmc());

		}
		
		//适配数据
		TrainLogic.setImagerView(getActivity(), trainCcdx, frangment_trin_icon);
		SetViewUtils.setView(frangment_tv_consume,TrainLogic.getUseTime(trainCcdx.getYxsj()));
		// The day count from getYxts picks the frangment_tv_time_limit text: 0 or less hides it, 1
		// gives "+1", 2 gives "+2", and 3 gives "N3".
		int intArd=Integer.parseInt(trainCcdx.getYxts());
		if(intArd>0){
			SetViewUtils.setVisible(frangment_tv_time_limit, true);
			switch (intArd) {
			case 1:
				SetViewUtils.setView(frangment_tv_time_limit, "+"+intArd);
				break;
			case 2:
				SetViewUtils.setView(frangment_tv_time_limit,"+"+intArd);
				break;
			default:
				SetViewUtils.setView(frangment_tv_time_limit,"N"+intArd);
				break;
			}
		}else{
			SetViewUtils.setVisible(frangment_tv_time_limit,false);
		}
		SetViewUtils.setView(frangment_tv_trainName,trainCcdx.getCch());
		// Only the first ten characters of the cached query time go to VeDate.getHotelDate, so
		// that string must be at least ten characters long.
		SetViewUtils.setView(frangment_tv_train_data,VeDate.getHotelDate(CacheTrainB2GData.getInstance().getQueryTime().substring(0,10),true));
		SetViewUtils.setView(frangment_tv_tocity,trainCcdx.getCfzw());
		SetViewUtils.setView(frangment_tv_fromcity,trainCcdx.getDdzw());
		SetViewUtils.setView(frangment_tv_act_time,trainCcdx.getCfsj());
		SetViewUtils.setView(frangment_tv_to_time,trainCcdx.getDdsj());
		
		frangment_btnSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// SeatBackList never returns null, so an empty or one-entry list shows the toast
				// instead of opening a picker with nothing to switch to.
				if (listTrainzwdx != null && listTrainzwdx.size() <= 1) {
					ToastUtils.Toast_default("当前车次无可更换座席");
				} else {
					initPopuptWindow();
				}
				
			}
		});
		frangment_goupiaoxuzi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TrainLogic.tootiltrianPopwind(getActivity());
			}
		});
		frangment_tv_stop_information.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TrainLogic.stopInfostoprequest(trainCcdx, getActivity(), apptraveltype);
			}
		});
		if(show) {
			viewt.findViewById(R.id.frangment_rl_write_oredr).setVisibility(View.VISIBLE);
		} else {
			viewt.findViewById(R.id.frangment_rl_write_oredr).setVisibility(View.GONE);
		}
		
	}

	private void initPopuptWindow() {
		seatSelectionDialog = new CustomDialog(getActivity());
		seatSelectionDialog.setTitle(getResources().getString(R.string.chongxingxuanzuo));
		seatSelectionDialog.setType(1);
		seatSelectionDialog.showDialogBottom();
		// Rebuilds the seat list from the same train instead of reusing listTrainzwdx; the same
		// filter and sort keep position equal to the index used elsewhere.
		final List<TrainZwdx> pxTrainZwdxes = new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh());
		seatSelectionDialog.setSingleItems(TrainLogic.formatList(pxTrainZwdxes), select_int, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Saving the position to the cache lets a later onActivityCreated restore the same
				// seat.
				select_int=position;
				CacheTrainB2GData.getInstance().setSelect_int(select_int);
				// The host gets the new seat name, then its price and travel standard are
				// refreshed; these calls require the host to be TrainWriteOrderActivity.
				chooseTrainZwdx=pxTrainZwdxes.get(select_int);
				((TrainWriteOrderActivity) getActivity()).refreshNoSeat(chooseTrainZwdx.getZwmc());
				frangment_tVseatPrice.setText("￥"+chooseTrainZwdx.getCpjg());
				frangment_tVseatType.setText(chooseTrainZwdx.getZwmc());

				((TrainWriteOrderActivity) getActivity()).refreshPrice();
				((TrainWriteOrderActivity) getActivity()).trainSelectPassengerFragment.getTravelStandar();
				// When the seat breaks travel rules, only the first entry of getWbsxjh is shown in
				// the warning.
				if (chooseTrainZwdx != null && chooseTrainZwdx.isWbTravel()) {
					TrainLogic.travleViolationPromotDialog(getActivity(), "违背提醒", "违背事项:\n" + chooseTrainZwdx.getWbsxjh().get(0).getWbsxsm());
				}
				// The dialog closes only after every update above has run.
				seatSelectionDialog.dismiss();
			}
		});
		
	}
	/**
	 * 获取选择座席
	 */
	public TrainZwdx getChooseTrainZwdx(){
		return chooseTrainZwdx;
	}

}
