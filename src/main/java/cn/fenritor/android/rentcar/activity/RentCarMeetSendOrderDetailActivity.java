/*
 * Shows the detail of one car meet-and-send order and lets the user act on it. initWidget reads
 * the order number and mode from the Intent and calls refreshOrderDetail, which fetches the order
 * and stores the parsed result in the response field. On success that result fills the shared
 * basic fragment and the bottom price bar, and the bar's buttons are chosen from flags in the
 * order. Each button opens a reason screen, a payment screen, a confirm dialog or an approval
 * call, and most of these paths end in another refreshOrderDetail. Every method that reads
 * response needs one successful load first.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPsg;
import cn.fenritor.android.rentcar.entity.MeetSendPrice;
import cn.fenritor.android.rentcar.fragment.RentCarMeetSendOrderDetailBasicFragment;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.RentCarApplyRefundRequest;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.request.RentCargetRefundPriceRequest;
import cn.fenritor.android.rentcar.response.CARB2CCancelSpecialOrderResponse;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class RentCarMeetSendOrderDetailActivity extends OrderDetailActivity {
	
	/**
	 * Request code for the reason screen opened by Cancel; Refund uses the literal 101, and
	 * onActivityResult tells the two apart by these codes.
	 */
	private final static int JUMP_CANCEL_REASON=100;
	/**
	 * Order number from the "OrderId" extra; it is sent as ddbh in every request and returned by
	 * getDDBH.
	 */
	private String Orid;
	/**
	 * Only read from the Intent in mode 2, and only passed on to the approval call.
	 */
	String bpmId;
	/**
	 * Latest successful detail result; it stays null until the first successful load, and
	 * refreshView, initcommitlayout, setButtons and createOrder dereference it without checks.
	 */
	CAR_B2C_getOrderDetailResponse response;
	/**
	 * Mode from the "MODEL" extra, default 0; 2 is the approval view, which changes the buttons
	 * and what onFinish does.
	 */
	int model=0;
	/**
	 * Whether the approve and reject buttons appear in mode 2; it is overwritten from "IS_PEND"
	 * (default false) in that mode and cleared after a successful approval.
	 */
	private boolean isShowSp = true;
	/**
	 * One fragment instance is kept for the whole screen, so later loads update its views in
	 * place.
	 */
	RentCarMeetSendOrderDetailBasicFragment basicFragment=new RentCarMeetSendOrderDetailBasicFragment();
	/**
	 * Reused bar model; initcommitlayout overwrites its title, price, buttons and listener on
	 * every call.
	 */
	BottomPriceInfo bottomPriceInfo=new BottomPriceInfo();
	CARB2CCancelSpecialOrderRequest cancelSpecialOrderRequest=new CARB2CCancelSpecialOrderRequest();
	/**
	 * Stays true until the first detail response of either kind; only a failure on that first load
	 * builds the empty shell with a failure message.
	 */
	boolean isFirst=true;
	@Override
	public void initWidget() {
		model = getIntent().getIntExtra("MODEL", 0);
		if(2 == model){
			//此处是审批订单的详情
			bpmId = getIntent().getStringExtra("BPMID");
			isShowSp = getIntent().getBooleanExtra("IS_PEND",false);
		}
		Orid = getIntent().getStringExtra("OrderId");
		setTitleValue("订单详情");
		// The top back button goes through onFinish, the same path as the hardware back key.
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinish();
			}
		});
		refreshOrderDetail();
	}

	/**
	 * Builds the XML detail request for Orid and sends it through a progress dialog. The success
	 * branch either passes the result to a fragment not yet added or redraws an added one, then
	 * rebuilds the bottom bar.
	 */
	public void refreshOrderDetail() {
		RentCarOrderDetailRequest detailRequest=new RentCarOrderDetailRequest();
		detailRequest.setDdbh(Orid);
		String requestXml=detailRequest.toXML();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getOrderDetail(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// Cleared on any parsed reply, so a later network failure no longer replaces the
				// shown data.
				isFirst=false;
				response = PraseUtils.parseJson(json, CAR_B2C_getOrderDetailResponse.class);
				// Ends the fragment's refresh state before the result is checked, so a failed
				// business result does not leave it spinning.
				basicFragment.onRefreshComplete();
				// When the server reports failure nothing else changes, and the screen keeps
				// whatever it showed before.
				if(response.isSuccess()){
					OrderDetailTravel  detailTravel  =null;
					// Only a cllx of "1" produces a travel block; it is filled from clsx, xmmc and
					// sqdh. For any other value initView receives null.
					if("1".equals(response.getDdxx().getCllx())){
						detailTravel  = new OrderDetailTravel();
						detailTravel.setClsx(response.getDdxx().getClsx());
						detailTravel.setXmmc(response.getDdxx().getXmmc());
						detailTravel.setQysph(response.getDdxx().getSqdh());
					}
					// A shown fragment can take no new arguments: later loads refresh its sections.
					if (basicFragment.isAdded()) {
						refreshView();
					} else {
						Bundle bundle=new Bundle();
						bundle.putSerializable("CAR_B2C_getOrderDetailResponse", response);
						bundle.putSerializable("isSuccess", response.isSuccess());
						basicFragment.setArguments(bundle);
					}
					// Runs on every successful load; the last argument is true only when sfxyss is
					// "1".
					initView(basicFragment, false, null, detailTravel, "1".equals(response.getDdxx().getSfxyss()));
					// Cancel and refund requests read the version from this cache, while
					// confirm-finish and refund-apply read it from response.
					CacheRentCat.getInstance().setVesion(response.getVersion());
					initcommitlayout();
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				basicFragment.onRefreshComplete();
				// Later failures only end the refresh; the existing content stays on screen.
				if(isFirst){
					isFirst=false;
					initView(basicFragment, false, null, null, false);
					// The failure text is set 200 ms later through a Handler on this thread's
					// looper, not inside this callback.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							basicFragment.setFailViewShow("网络异常,请重试!");
						}
					}, 200);
				}
			}
		});
	}

	/**
	 * Copies the current response into the already-created fragment views. It is used for reloads
	 * and after an approval, and it ends by rebuilding the bottom bar.
	 */
	private void refreshView() {
		MeetSendOrderInfo orderInfo=response.getDdxx();
		// isNotBlank is false for null, empty or whitespace text, so any of these hides the
		// special-need row.
		if(StringUtils.isNotBlank(orderInfo.getTsxq())) {
			SetViewUtils.setVisible(basicFragment.special_need_lly,true);
			SetViewUtils.setView(basicFragment.special_need_tv, orderInfo.getTsxq());
		}else {
			SetViewUtils.setVisible(basicFragment.special_need_lly,false);
		}
		if(StringUtils.isNotBlank(orderInfo.getQxyy())) {
			SetViewUtils.setVisible(basicFragment.cancle_reason_lly,true);
			SetViewUtils.setView(basicFragment.cancle_reason_tv, orderInfo.getQxyy());
		}else {
			SetViewUtils.setVisible(basicFragment.cancle_reason_lly,false);
		}
		MeetSendCar rentcar =response.getYcxx(); 
		basicFragment.rentCarOrderDetailstateFragmnt.refreshView(orderInfo.getYdrq(), orderInfo.getDdztzw(), orderInfo.getDdbh(), orderInfo.getCllx());
		basicFragment.briefInfoFragment.refreshView(response);
		basicFragment.rentCarOrderDetailRuleFragment.refreshView(rentcar);
		MeetSendOrderPsg psg =response.getCkxx(); 
		// Without passenger data the passenger section is not touched, so it keeps its previous
		// content.
		if(psg !=null){
			basicFragment.rentCarOrderDetailCarManFragment.refreshView(psg.getCkxm(), psg.getCksj(), orderInfo.getCbzxmc());
		}
		MeetSendOrderDriv driver =response.getSjxx(); 
		// The driver block shows only when zfzt is "1", driver data exists and the driver name is
		// not blank.
		if("1".equals(orderInfo.getZfzt()) && driver !=null && StringUtils.isNotBlank(driver.getSjxm())){
			setDrivelInfoViewShow(true);
			basicFragment.rentCarOrderDetailDriverFragment.refreshView(driver.getSjxm(), driver.getSjdh(), driver.getCph(), response.getYcxx().getCxmc());
		}else{
			setDrivelInfoViewShow(false);
		}
		// The insurance block is hidden on every refresh, whatever the order holds.
		basicFragment.insurance_layout.setVisibility(View.GONE);
		// The payment section appears only when zfzt is "1"; it shows the text built by
		// formatPayInfo.
		if("1".equals(orderInfo.getZfzt())){
			SetViewUtils.setVisible(basicFragment.payinfo_layout, true);
			basicFragment.payInfoFragment.refreshView(response.formatPayInfo());
		}else{//未支付
			SetViewUtils.setVisible(basicFragment.payinfo_layout, false);
		}
		initcommitlayout();
	}


	public void setDrivelInfoViewShow(boolean isShow) {
		SetViewUtils.setVisible(basicFragment.driver_layout, isShow);
	}

	/**
	 * With Interface_type 1 or mode 2 the screen just closes. Otherwise the order list is opened
	 * first, so back always lands there.
	 */
	private void onFinish(){
		int Interface_type=this.getIntent().getIntExtra("Interface_type", 0);
		if(1==Interface_type || 2 == model){
			
	    }else{
			Intent intent=new Intent(this, RentCarOrderListActivity.class);
			this.startActivity(intent);
		}
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.onFinish();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Chooses the bottom title and amount from sfykj and zfzt. With sfykj "1", paid shows sfje as
	 * paid amount, otherwise ygje as amount due. Otherwise paid with ddzt "105" shows sfje, paid
	 * in other states shows the deposit dbje, and unpaid shows the estimate ygje.
	 */
	public void initcommitlayout(){
		MeetSendPrice price =response.getJgxx(); 
		if("1".equals(response.getYcxx().getSfykj())) {//按订单状态显示底部金额名称和价格
			if("1".equals(response.getDdxx().getZfzt())) {
				bottomPriceInfo.setTitle("实付金额:");
				bottomPriceInfo.setPrice(price.getSfje());
			}else {
				bottomPriceInfo.setTitle("应付金额:");
				bottomPriceInfo.setPrice(price.getYgje());
			}
		}else {
			if("1".equals(response.getDdxx().getZfzt())) {
				if("105".equals(response.getDdxx().getDdzt())) {
					bottomPriceInfo.setTitle("实付金额:");
					bottomPriceInfo.setPrice(price.getSfje());
				}else {
					bottomPriceInfo.setTitle("担保金额:");
					bottomPriceInfo.setPrice(price.getDbje());
				}
			}else {
				bottomPriceInfo.setTitle("预估金额:");
				bottomPriceInfo.setPrice(price.getYgje());
			}
		}
		// Car, insurance and service fees are each listed only when non-blank and above zero;
		// parseDouble throws NumberFormatException on non-numeric text.
		ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
		//价格明细
		if(StringUtils.isNotBlank(price.getYcf()) && Double.parseDouble(price.getYcf())>0) {
			PriceInfo  ycf = new PriceInfo();
			ycf.setName("用车费");
			//费用分解
			ArrayList<PriceItem> priceItems = new ArrayList<>();
			// A breakdown is shown only for a paid order whose integer cfbl is above 1. For
			// example, ycf 50 and cfbl 3 give one item of 3 × 50 and a total of 150.0. In every
			// other case the total is ycf alone.
			if("1".equals(response.getDdxx().getZfzt()) && StringUtils.isNotBlank(price.getCfbl()) &&Integer.parseInt(price.getCfbl())>1) {//计费倍数大于1时显示明细
				PriceItem  itemycf = new PriceItem();
				itemycf.setNumber(Integer.parseInt(price.getCfbl()));
				itemycf.setUnitPrice(price.getYcf());
				priceItems.add(itemycf);
				ycf.setFjjh(priceItems);
				ycf.setTotoalPrice(Double.parseDouble(price.getYcf())* Integer.parseInt(price.getCfbl()));
			}else {
				ycf.setTotoalPrice(Double.parseDouble(price.getYcf()));
			}
			
			dataList.add(ycf);
		}
		if(StringUtils.isNotBlank(price.getBxf()) && Double.parseDouble(price.getBxf())>0) {
			PriceInfo  bxf= new PriceInfo();
			bxf.setName("保险费");
			bxf.setTotoalPrice(Double.parseDouble(price.getBxf()));
			dataList.add(bxf);
		}
		if(StringUtils.isNotBlank(price.getFwf()) && Double.parseDouble(price.getFwf())>0) {
			PriceInfo  fwf= new PriceInfo();
			fwf.setName("服务费");
			fwf.setTotoalPrice(Double.parseDouble(price.getFwf()));
			dataList.add(fwf);
		}
		refreshBootomPriceViewShow(dataList, "合计:");
		setButtons();
		// Buttons are told apart only by their title text, so these strings must match the ones
		// set in setButtons.
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				// A new cancel request carries the order number and the cached version; the reason
				// screen gets MODEL 2, and its result comes back under JUMP_CANCEL_REASON.
				if(config.getTitle().equals("取消")) {
					Intent intent=new Intent(RentCarMeetSendOrderDetailActivity.this, RentCarSelectReasonActivity.class);
					cancelSpecialOrderRequest=new CARB2CCancelSpecialOrderRequest();
					cancelSpecialOrderRequest.setDdbh(Orid);
					cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
					intent.putExtra("CARB2CCancelSpecialOrderRequest",cancelSpecialOrderRequest);
					intent.putExtra("MODEL",2);
					startActivityForResult(intent,JUMP_CANCEL_REASON);
				
				}else if(config.getTitle().equals("退款")) {
					//取消订单原因
					Intent intent=new Intent(RentCarMeetSendOrderDetailActivity.this, RentCarSelectReasonActivity.class);
					// Refund uses the same reason screen with force set to "false", MODEL 3 and
					// request code 101.
					cancelSpecialOrderRequest=new CARB2CCancelSpecialOrderRequest();
					cancelSpecialOrderRequest.setDdbh(Orid);
					cancelSpecialOrderRequest.setForce("false");
					cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
					intent.putExtra("CARB2CCancelSpecialOrderRequest",cancelSpecialOrderRequest);
					intent.putExtra("MODEL",3);
					startActivityForResult(intent,101);
				}else if(config.getTitle().equals("确认完成")) {
					//确认完成行程
					showsurecancledialog(2);
				}else if(config.getTitle().equals("支付")) {
					createOrder();
				}else if ("通过".equals(config.getTitle())) {
					checkApprove(true);
				}else if ("不通过".equals(config.getTitle())) {
					checkApprove(false);
				}
			}
		});
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * When sfykj is "1" the estimate ygje goes straight to payment. Otherwise the user must first
	 * accept a deposit amount in a dialog.
	 */
	private void createOrder() {
		MeetSendPrice price =response.getJgxx();
		if("1".equals(response.getYcxx().getSfykj())) {
			jumpToPayActivity(price.getYgje());
		}else {
			final CustomDialog customDialog = new CustomDialog(this);
			double fwf = 0;
			if(StringUtils.isNotBlank(price.getFwf())) {
				fwf =  Double.parseDouble(price.getFwf());
			}
			// Mileage-billed products take a deposit of twice the car fee plus the service fee.
			// For example, ycf 100 and fwf 10 give 10 + 100*2 = 210. Arith is used instead of
			// plain double arithmetic so the amount shown and charged is not off by binary
			// rounding. A blank fwf or ycf counts as 0.
			double yfje = Arith.add(fwf, Arith.mul(StringUtils.isNotBlank(price.getYcf()) ? Double.parseDouble(price.getYcf()) : 0, 2)) ;
			// A final copy is needed because the anonymous click listener below captures it.
			final double ddje = yfje;
			customDialog.setMessage("温馨提示：您预订的是按里程计费产品，需要支付双倍费用¥"+yfje+"作为担保金额，用车结束后系统会按实际费用进行多退少补，是否继续下单？");
			customDialog.setRightButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The amount is passed as String.valueOf of a double, so 210 arrives as
					// "210.0".
					jumpToPayActivity(String.valueOf(ddje));
					customDialog.dismiss();
				}
			});
			customDialog.setLeftButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			customDialog.show();
		}
	}
	/**
	 * 跳转支付
	 */
	private void jumpToPayActivity(String yfje) {
		// Sends one OrderInfo with fixed cpbh and ddlx codes (ddlx equals getDDLX) and the given
		// amount to the payment screen. The vehicle type is added only for the B2G travel type.
		Intent intent = new Intent();
		ArrayList<OrderInfo> orderInfos = new ArrayList<>();
		OrderInfo info = new OrderInfo();
		info.setCpbh("1000");
		info.setDdbh(response.getDdxx().getDdbh());
		info.setDdlx("10001");
		info.setDdje(yfje);
		orderInfos.add(info);
		Bundle bundle = new Bundle();
		
		if("B2G".equals(VeApplication.getAppTravelType())){
			bundle.putString("CLLX", response.getDdxx().getCllx());
		}
		bundle.putSerializable("OrderInfos", orderInfos);
		intent.setClass(this, WXPayEntryActivity.class);
		bundle.putString("SceneType", "23");
		intent.putExtras(bundle);
		startActivity(intent);
	}
	/**
	 * In mode 2 only the reject/approve pair is offered, and only while isShowSp is true, so the
	 * list can be empty. In other modes each flag equal to "1" adds its button in a fixed order:
	 * Cancel, Pay, Refund, Confirm finish.
	 */
	private void setButtons() {
		ArrayList<GroupButton.ButtonConfig> buttonConfigs_list = new ArrayList<>();
		MeetSendOrderInfo orderInfo =response.getDdxx(); 
		GroupButton.ButtonConfig buttonConfig=new GroupButton.ButtonConfig();
		if(2 == model){
			if(isShowSp) {
				buttonConfigs_list.add(new GroupButton.ButtonConfig("不通过"));
				buttonConfigs_list.add(new GroupButton.ButtonConfig("通过"));
			}
		}else{
			if ("1".equals(orderInfo.getSfqx())) {
				buttonConfig.setTitle("取消");
				buttonConfigs_list.add(buttonConfig);
			}
			GroupButton.ButtonConfig buttonConfig2=new GroupButton.ButtonConfig();
			if ("1".equals(orderInfo.getSfzf())) {
				buttonConfig2.setTitle("支付");
				buttonConfigs_list.add(buttonConfig2);
			}
			GroupButton.ButtonConfig buttonConfig3=new GroupButton.ButtonConfig();
			if ("1".equals(orderInfo.getSftd())) {
				buttonConfig3.setTitle("退款");
				buttonConfigs_list.add(buttonConfig3);
			}
			GroupButton.ButtonConfig buttonconfig4=new GroupButton.ButtonConfig();
			if ("1".equals(orderInfo.getSfqr())) {
				buttonconfig4.setTitle("确认完成");
				buttonConfigs_list.add(buttonconfig4);
			}
		}
		bottomPriceInfo.setButtons(buttonConfigs_list);
	}
	/**
	 * 审批操作
	 * @param sftg 是否通过
	 */
	protected void checkApprove(boolean sftg) {
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {
			
			@Override
			public void onResult(boolean ok) {
				if(ok){
					isShowSp = false;
					refreshView();
				}
			}
		}, "1", Orid,bpmId);
	}
	/**
	 * Type 0 opens the reason screen the same way the Cancel button does, and type 2 sends the
	 * confirm-finish request. Any other type shows an empty message and only closes.
	 */
	private void showsurecancledialog(final int type){//0:取消订单确认对话框，2:确认完成服务对话框
		String msg ="";
		if(type==0){
			msg="是否确定取消该订单？";
		}else if(type==2){
			msg = "是否确认完成服务？";
		}
		HotelLogic.callSimplePormoDialog(this, msg, "确定", new HotelInter.SimpleDialogCallBack() {
			
			@Override
			public void execut(CustomDialog dialog) {
				if(type==0){
                    //取消订单原因
					Intent intent=new Intent(RentCarMeetSendOrderDetailActivity.this, RentCarSelectReasonActivity.class);
					cancelSpecialOrderRequest=new CARB2CCancelSpecialOrderRequest();
					cancelSpecialOrderRequest.setDdbh(Orid);
					cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
					intent.putExtra("CARB2CCancelSpecialOrderRequest",cancelSpecialOrderRequest);
					intent.putExtra("MODEL",2);
					startActivityForResult(intent,JUMP_CANCEL_REASON);
				}else if(type==2){
                 //确认完成行程
					doConfirmFinishRequest(); 
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Sends confirm-finish with the version from the last detail response. Success reloads the
	 * detail; a failed result or a network error shows the same retry toast.
	 */
	private void doConfirmFinishRequest() {
		RentCargetRefundPriceRequest request=new RentCargetRefundPriceRequest();
		request.setDdbh(Orid);
		request.setVersion(response.getVersion());
		String requestXml=request.toXML();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_confirmServiceFinish(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// This local BaseResponse hides the response field, and the field is replaced only
				// by the reload that follows.
				BaseResponse response= PraseUtils.parseJson(json, BaseResponse.class);
				if(response.isSuccess()){
					refreshOrderDetail();
				}else{
					ToastUtils.Toast_default("确认服务完成失败，请重试！");
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				ToastUtils.Toast_default("确认服务完成失败，请重试！");
			}
		});
	}

	/**
	 * One request object is kept and its fields are overwritten on each call.
	 */
	RentCarApplyRefundRequest applyRefundRequest=new RentCarApplyRefundRequest();
	/**
	 * Sends a refund with a fixed reason id and the reason "行程变更". When the reply's sfqx is
	 * "false", its cost is shown for the user to accept; otherwise the done dialog shows and the
	 * detail reloads.
	 */
	private void doApplyRefundRequest() {
		applyRefundRequest.setDdbh(Orid);
		applyRefundRequest.setVersion(response.getVersion());
		applyRefundRequest.setQxyyid("1003801");
        applyRefundRequest.setQxyy("行程变更");
		String requestXml=applyRefundRequest.toXML();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_applyRefundOrder(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// This local reply hides the response field; it is read only for sfqx and cost.
				CARB2CCancelSpecialOrderResponse response=PraseUtils.parseJson(json, CARB2CCancelSpecialOrderResponse.class);
				if(response.isSuccess()){
					if("false".equals(response.getSfqx())){
						showConfirmCancleDialog(response.getCost());
                    }else{
                    	showcancledialog2();
                    	refreshOrderDetail();
                    }
				}else{
					ToastUtils.Toast_default("申请退单失败，请重试！");
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				ToastUtils.Toast_default("申请退单失败，请重试！");
			}
		});
	}
	/**
	 * Shows the fee taken on cancel; the confirm button sends the same refund request again.
	 */
	public void showConfirmCancleDialog(final String cost){
		final CustomDialog dialog=new CustomDialog(this);
		dialog.setTitle("是否取消订单");
		dialog.setMessage("取消将收取"+cost+"元手续费");
		dialog.setLeftButton("点错了", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton("确认取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				doApplyRefundRequest();
			}
		});
		dialog.showDialog();
	}
	
	/**
	 * Inflates the custom cancel-result layout, centers it, and its only button closes it.
	 */
	public void showcancledialog2(){
		final CustomDialog dialog=new CustomDialog(this);
		View dialogView=LayoutInflater.from(this).inflate(R.layout.rentcar_orderdetail_cancle_dialog_layout, null);
		dialog.setContentView(dialogView);
		dialog.setType(0);
		dialog.setGravity(Gravity.CENTER);
		Button sure_btn=(Button) dialogView.findViewById(R.id.orderdetail_dialog_submit_btn);
		sure_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			if(requestCode==JUMP_CANCEL_REASON){
				boolean cancelRsult=data.getBooleanExtra("CANCEL_RESULT", false);
				if(cancelRsult){
					refreshOrderDetail();
				}
			}else if(101 == requestCode){
				refreshOrderDetail();//取消并退款
			}
		}
	}

	@Override
	public String getDDLX() {
		return "10001";
	}

	@Override
	public String getDDBH() {
		return Orid;
	}

}
