/*
 * Runs one screen for refunding or changing train tickets, with the mode taken from the TYPE
 * intent extra. initWidget reads either the booked order or the change-order detail from the
 * intent, sets the title bar and places three fragments: train details, passenger choice and a
 * bottom price bar. On each resume, the refund modes send a match request through TrainLogic,
 * while change mode builds the bottom bar at once. setBottomPriceInfoAttribute turns a price list
 * into line items and a net total. The bottom button either confirms and posts a refund request,
 * or caches the order and opens the train list so a new train can be picked.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainReturnAndEndorseFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TraincheciFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.train.request.TrainRetrunTicketRequest;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.train.response.TrainRetrunTicketResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_return_and_endorse)
public class TrainReturnAndEndorseActivity extends BaseActivity {
	@ViewInject(R.id.act_train_return_and_endorse_topview)
	TopView topView;
	@ViewInject(R.id.act_train_return_and_endorse_ccxx_layout)
	LinearLayout ccxx_layout;
	@ViewInject(R.id.act_train_return_and_endorse_content_layout)
	LinearLayout content_layout;
	@ViewInject(R.id.train_return_and_endorse_fragment_bottom_layout)
	LinearLayout bottom_layout;
	
	// 0:预订订单的车票退票
	// 1:车票改签
	// 2:改签单的车票退票
	int type;
	/**
	 * Filled only in modes 0 and 1; response is filled only in mode 2, so each branch below must
	 * read the object that matches the current type.
	 */
	TrainOrder trainOrder;
	SearchTrainGqDetailResponse response;
	
	TrainReturnAndEndorseFragment trainReturnAndEndorseFragment = new TrainReturnAndEndorseFragment();
	TraincheciFragment traincheciFragment;
	public CommonBottomPriceFragment submitfragment = new CommonBottomPriceFragment();
	/**
	 * Net amount shown in the bottom bar. It is reset in setBottomPriceInfoAttribute and then
	 * summed by formatPriceData, so the two must run in that order.
	 */
	double allPrice;
	/**
	 * Read only when the change-mode buttons are built: true shows "变更到站" instead of "下一步".
	 */
	public boolean isChangeArrive;
	@Override
	public void initWidget() {
		// A missing extra gives 0, so the screen falls back to a plain order refund.
		type = getIntent().getIntExtra("TYPE",0);
		if(type ==0||1 ==type){
			trainOrder = (TrainOrder) getIntent().getSerializableExtra("TrainOrder");
		}else  if(2 ==type){
			response = (SearchTrainGqDetailResponse) getIntent().getSerializableExtra("SearchTrainGqDetailResponse");
		}
		initTopView();
		initBindFragment();
		
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// The travel date comes from the original train in mode 0 and from the change order's
		// train in mode 2. The travel-standard type is added only when that object has one.
		if(type ==0||2 ==type){
			MatchTrainBxRequest requeset = new MatchTrainBxRequest();
			requeset.setYwlx("2");
			if(type ==0){
				requeset.setCfsj(trainOrder.getCcxx().getCfsj());
				if(trainOrder.getClxx()!=null)
				requeset.setCllx(trainOrder.getClxx().getCllx());
			}else{
				requeset.setCfsj(response.getXccxx().getXcfsj());
				if(response.getClxx()!=null)
				requeset.setCllx(response.getClxx().getCllx());
			}
			TrainLogic.matchTrainBxRequest(this,requeset);
		}else if(1 ==type){
			// Change mode has no price list, so formatPriceData returns an empty list and the
			// total stays 0.00.
			setBottomPriceInfoAttribute(null);
		}
	}


	private void initTopView() {
		if(type ==0||2 ==type){
			topView.setTitle("车票退票");
			topView.setRightButtontext("退票说明");
		}else if(1 ==type){
			topView.setTitle("车票改签");
			topView.setRightButtontext("改签说明");
		}
		// The right button opens the refund or the change explanation, using the same type split
		// as the title.
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				if(type ==0||2 ==type){
					TrainLogic.getReturnExplainDialog(TrainReturnAndEndorseActivity.this);
				}else if(1 ==type){
					TrainLogic.getChangeExplainDialog(TrainReturnAndEndorseActivity.this);
				}
				
			}
		});
	}
	private void initBindFragment() {
		// All three fragment swaps share this single transaction and are committed together at the
		// end.
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
			Bundle bun = new Bundle();
			// Type must be 0, 1 or 2 at this point; any other value leaves traincheciFragment null
			// before setArguments.
			if(1 == type||type == 0){
				traincheciFragment= new TraincheciFragment(1);
				bun.putSerializable("TrainOrder", trainOrder);
			}else if(2 == type){
				traincheciFragment= new TraincheciFragment(3);
				bun.putSerializable("SearchTrainGqDetailResponse", response);
			}
			traincheciFragment.setArguments(bun);
		if(!traincheciFragment.isAdded()){
			// Old child views are cleared so the replaced fragment does not show on top of
			// leftovers in the container.
			if(ccxx_layout.getChildCount()>0){
				ccxx_layout.removeAllViews();
			}
			beginTransaction.replace(R.id.act_train_return_and_endorse_ccxx_layout, traincheciFragment);
		}
		
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", type);
		if(1 == type||type == 0){
			bundle.putSerializable("TrainOrder", trainOrder);
		}else if(2 == type){
			bundle.putSerializable("SearchTrainGqDetailResponse", response);
		}
		trainReturnAndEndorseFragment.setArguments(bundle);
		if(!trainReturnAndEndorseFragment.isAdded()){
			if(content_layout.getChildCount()>0){
				content_layout.removeAllViews();
			}
			beginTransaction.replace(R.id.act_train_return_and_endorse_content_layout, trainReturnAndEndorseFragment);
		}
		
		if(!submitfragment.isAdded()){
			if(bottom_layout.getChildCount()>0){
				bottom_layout.removeAllViews();
			}
			beginTransaction.replace(R.id.train_return_and_endorse_fragment_bottom_layout, submitfragment);
		}
		
		beginTransaction.commit();
	}
	public void setBottomPriceInfoAttribute(ArrayList<MatchTrainBxPriceInfo> priceInfoArrayList) {
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		// Reset before formatPriceData adds to it; without this a second call would add to the
		// previous total.
		allPrice = 0.00;
		ArrayList<PriceInfo> priceList = formatPriceData(priceInfoArrayList);
		submitfragment.refreshPriceData(priceList);
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(allPrice));
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		// The button titles set here are matched by text in oscl, so both places must change
		// together.
		if(1 ==type){
			if(isChangeArrive){
				GroupButton.ButtonConfig configSubmitInfo = new GroupButton.ButtonConfig("变更到站");
				buttonConfigs.add(configSubmitInfo);
			}else{
				GroupButton.ButtonConfig configSubmitInfo = new GroupButton.ButtonConfig("下一步");
				buttonConfigs.add(configSubmitInfo);
			}
			submitfragment.setTotalOrderLayoutShow(false);
		}else if(type ==0||2 ==type){
			GroupButton.ButtonConfig configSubmitInfo = new GroupButton.ButtonConfig("申请退票");
			buttonConfigs.add(configSubmitInfo);
		}
		bottomPriceInfo.setTitle("预估应退 ：");
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	private ArrayList<PriceInfo> formatPriceData(ArrayList<MatchTrainBxPriceInfo> priceInfoArrayList) {
		ArrayList<PriceInfo> list = new ArrayList<PriceInfo>();
		double sxf=0.0,fwf=0.0,allTicketPrice=0.0;
        // Ticket lines need both a price list and at least one chosen passenger. Fees are summed
        // only inside this block, so with no chosen passenger sxf and fwf stay 0 and no fee lines
        // appear.
        if (priceInfoArrayList != null && !priceInfoArrayList.isEmpty() && trainReturnAndEndorseFragment.getAllChooseList() != null && !trainReturnAndEndorseFragment.getAllChooseList().isEmpty()) {
            PriceInfo ticketPriceInfo = new PriceInfo();
            ticketPriceInfo.setName("票价");
            ArrayList<PriceItem> ticketPriceItems = new ArrayList<PriceItem>();
            for(int i =0;i<priceInfoArrayList.size();i++){
            	if (StringUtils.isNotBlank(priceInfoArrayList.get(i).getSxf())) {
                	sxf +=Double.parseDouble(priceInfoArrayList.get(i).getSxf());
                }
                // Only positive service fees are added; zero or negative values are skipped.
                if (priceInfoArrayList.get(i).getFwf()>0) {
                	fwf=Arith.add(fwf, priceInfoArrayList.get(i).getFwf());
                }
            }
            for (TrainPassengerInfo train : trainReturnAndEndorseFragment.getAllChooseList()) {
	                PriceItem item = new PriceItem();
	                item.setType(3);
	                item.setName(train.getCkmc());
	                item.setUnitPrice(String.valueOf(train.getDrpj()));
	                ticketPriceItems.add(item);
	                allTicketPrice += Double.parseDouble(train.getDrpj());
            }
            // Refunded fares are stored as a negative amount. For example, fares "100.5" and "50"
            // with fees sxf 5+5 and fwf 2+2 give a total of -150.5 + 10 + 4 = -136.5.
            ticketPriceInfo.setTotoalPrice(-allTicketPrice);
            ticketPriceInfo.setFjjh(ticketPriceItems);
            list.add(ticketPriceInfo);
            allPrice += -allTicketPrice;
        }
		if (priceInfoArrayList != null && !priceInfoArrayList.isEmpty()&& 0!=sxf) {
			
			PriceInfo sxfPriceInfo = new PriceInfo();
            sxfPriceInfo.setName("应收12306手续费");
            sxfPriceInfo.setTotoalPrice(sxf);
			list.add(sxfPriceInfo);
            allPrice += sxf;
		}
		if (priceInfoArrayList != null && !priceInfoArrayList.isEmpty()&& 0!=fwf) {
			
			PriceInfo fwfPriceInfo = new PriceInfo();
            fwfPriceInfo.setName("应收服务费");
            fwfPriceInfo.setTotoalPrice(fwf);
			list.add(fwfPriceInfo);
            allPrice += fwf;
		}
		return list;
	}
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View n, GroupButton.ButtonConfig config) {
			// Refund asks for confirmation before posting. The other two titles go straight to
			// jumpTo, which runs checkInfo again.
			if(config.getTitle().equals("申请退票")){
				if(checkInfo()){
					TrainLogic.TextDialog(TrainReturnAndEndorseActivity.this, "温馨提示", "确定退票？", new DialogInterface() {
						@Override
						public void execute() {
							ticketRefundHd();
						}
					});
				}
			}else{
				if(config.getTitle().equals("下一步")||config.getTitle().equals("变更到站")){
					if(checkInfo())
					jumpTo();
				}
			}
		}
	};
	private void jumpTo() {
		if(checkInfo()){
			// The chosen passengers and the endorse flag are cached for TrainListActivity.
			// onDestroy clears the flag again in change mode.
			trainOrder.setCkjh(trainReturnAndEndorseFragment.getAllChooseList());
			CacheTrainB2GData.getInstance().setTrainOrder(trainOrder);
			CacheTrainB2GData.getInstance().setEndorse(true);
			Intent in = new Intent(TrainReturnAndEndorseActivity.this,TrainListActivity.class);
			TrainQueryRequst request = new TrainQueryRequst();
			request.setCfzd(trainOrder.getCcxx().getCfzd());
			request.setDdzd(trainReturnAndEndorseFragment.getCityCode());
			request.setCcrq(trainReturnAndEndorseFragment.getChooseDate());
			// When TrainLogic.isContain48Hour is true, the date range runs from today to the
			// original departure date. Otherwise both bounds come from VeDate.getNextDay with
			// offsets "0" and TrainLogic.getYdrq().
			if(TrainLogic.isContain48Hour(TrainReturnAndEndorseActivity.this, trainOrder.getCcxx().getCfrq(), trainOrder.getCcxx().getCfsj())){
				CacheTrainB2GData.getInstance().setMinChooseDay(VeDate.getStringDateShort());
				CacheTrainB2GData.getInstance().setMaxChooseDay(trainOrder.getCcxx().getCfrq());
			}else{
				CacheTrainB2GData.getInstance().setMinChooseDay(VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
				CacheTrainB2GData.getInstance().setMaxChooseDay(VeDate.getNextDay(VeDate.getStringDateShort(),TrainLogic.getYdrq()));
			}
			// As in onResume, the travel-standard type is read only when getClxx() is non-null.
			if(apptraveltype.equals("B2G")&&trainOrder.getClxx()!=null){
				request.setCllx(trainOrder.getClxx().getCllx());
				if("1".equals(trainOrder.getClxx().getCllx())){
					StringBuilder sb = new StringBuilder();
					ArrayList<TrainPassengerInfo> ckjh = trainOrder.getCkjh();
					if(ckjh!=null){
						if(!ckjh.isEmpty()){
							for(int i =0;i<ckjh.size();i++){
								if(StringUtils.isNotBlank(ckjh.get(i).getClkid())){
									sb.append(ckjh.get(i).getClkid()+",");
								}
							}
						}
					}
					// The isNotBlank check keeps substring away from an empty builder. The cut
					// drops the trailing comma, so ids "a,b," become "a,b".
					if(StringUtils.isNotBlank(sb.toString())){
						if(sb.toString().length()>0){
							request.setCxryid(sb.toString().substring(0, sb.length()-1));
						}
					}
				}
			}
			request.setCxlx("1");
			in.putExtra("TrainQueryRequst", request);
			startActivity(in);
		}
	}
	public void ticketRefundHd() { 
		TrainRetrunTicketRequest ticketRequest = new TrainRetrunTicketRequest();
		StringBuilder sb = new StringBuilder();
		ArrayList<TrainPassengerInfo> ckjh = trainReturnAndEndorseFragment.getAllChooseList();
		// Joins every chosen passenger's ticket number with commas. checkInfo has already made
		// sure the list is not empty before the dialog can call this.
		for(int i =0;i<ckjh.size();i++){
			sb.append(ckjh.get(i).getCpbh()+",");
		}
		
		// Only mode 0 sends a version. Mode 2 takes the order number from getYddh of the change
		// detail.
		if(type ==0){
			ticketRequest.setDdbh(trainOrder.getDdxx().getDdbh());
			ticketRequest.setVersion(trainOrder.getVersion());
		}else{
			ticketRequest.setDdbh(response.getDdxx().getYddh());
		}
		if(StringUtils.isNotBlank(sb.toString()))
		ticketRequest.setPh(sb.toString().substring(0, sb.length()-1));
		ProgressDialog dialog = new ProgressDialog(this);
		RequestForJson forJson = new RequestForJson(apptraveltype);
		dialog.startNetWork(forJson.trainRetrunTicket(ticketRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                     
			@Override
			public String onSuccess(String result) {
				TrainRetrunTicketResponse response = PraseUtils.parseJson(result, TrainRetrunTicketResponse.class);
				// A success with a refund number opens its details with MODEL 3 and closes this
				// screen. A success without one only shows a dialog.
				if(response.isSuccess()){
					if(StringUtils.isNotBlank(response.getTpdh())){
					Intent intent = new Intent(TrainReturnAndEndorseActivity.this,TrainReturnOrderDetailsActivity.class);
					intent.putExtra("Orderid", response.getTpdh());
					intent.putExtra("MODEL",3);
					startActivity(intent);
					finish();
					}else{
						TrainLogic.travleViolationPromotDialog(TrainReturnAndEndorseActivity.this,"退票申请成功", "您已成功提交退票申请，正在为您审核办理，请关注退票详情查看办理进度");
					}
				}else{
					ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp())?response.getRtp():"申请失败");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
			}
		});
	}
	private boolean checkInfo() {
		boolean valid= false;
		// Returns false with a toast when no passenger is chosen.
		if(trainReturnAndEndorseFragment.getAllChooseList()==null||trainReturnAndEndorseFragment.getAllChooseList().isEmpty()){
			if(1 ==type){
				ToastUtils.Toast_default("请选择需要改签的旅客");
			}else{
				ToastUtils.Toast_default("请选择需要退票的旅客");
			}
		}else{
			// In change mode a blank chosen date also returns false, but no toast is shown.
			if(1 ==type&&StringUtils.isBlank(trainReturnAndEndorseFragment.getChooseDate())){
				
			}else{
				valid=true;
			}
		}
		return valid;
	}


	@Override
	protected void onDestroy() {
		if(1 ==type){
			CacheTrainB2GData.getInstance().setEndorse(false);
		}
		super.onDestroy();
	}
}
