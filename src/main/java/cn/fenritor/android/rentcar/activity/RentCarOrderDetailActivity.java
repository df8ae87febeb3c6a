/*
 * Shows one rental-car order. It reads the order id from the launching Intent, fetches the order
 * detail over the network, and spreads the parsed response across child fragments placed in the
 * layout's containers. initWidget attaches the fragments once and starts the first load.
 * refreshOrderDetail is the reload path, reused by pull-to-refresh, by a successful confirm-finish
 * and by a positive result from the reason screen. The last parsed response is kept in a field
 * that the button handlers and payment path read, so they need a load to have arrived first.
 * initcommitlayout turns response flags into the bottom price rows and action buttons, and button
 * titles drive the click dispatch.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.inter.HotelInter.SimpleDialogCallBack;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.button.GroupButton.OnItemsClickListener;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailCarManFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailDriverFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailRuleFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailstateFragmnt;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.RentCarApplyRefundRequest;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.request.RentCargetRefundPriceRequest;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils annotations bind this layout and inject each ViewInject field from its view id before
 * initWidget runs.
 */
@ContentView(R.layout.rent_car_orderdetail_layout)
public class RentCarOrderDetailActivity extends BaseActivity{
	

	@ViewInject(R.id.rentcar_orderdetail_topview)
	TopView topView;
	
	@ViewInject(R.id.rentcar_orderdetail_content_layout)
	private ContentErrorLayout content_layout;
	
	@ViewInject(R.id.rentcar_orderdetail_state_layout)
	LinearLayout state_layout;
	
	@ViewInject(value = R.id.pulltorefresh_scrollview)
	PullToRefreshScrollView pullToRefreshScrollView;
	
	@ViewInject(value = R.id.rentcar_orderdetail_address_layout)
	LinearLayout address_layout;
	
	@ViewInject(R.id.rentcar_orderdetail_carman_layout)
	LinearLayout carman_layout;
	
	@ViewInject(R.id.rentcar_orderdetail_driver_layout)
	LinearLayout driver_layout;
	
	@ViewInject(R.id.rentcar_orderdetail_insurance_layout)
	LinearLayout insurance_layout;
	
	@ViewInject(R.id.rentcar_orderdetail_payinfo_layout)
	LinearLayout payinfo_layout;
	
	@ViewInject(R.id.rentcar_orderdetail_sure_layout)
	LinearLayout sure_layout;
	
	@ViewInject(R.id.rentcar_orderdetail_carandruleinfo_layout)
	public LinearLayout ruleinfo_layout;
	
	@ViewInject(R.id.rent_car_order_details_cancle_reason_lly)
	LinearLayout cancle_reason_lly;
	
	@ViewInject(R.id.rent_car_order_details_cancle_reason_tv)
	TextView cancle_reason_tv;
	
	
	/**
	 * The child fragments are built once per activity instance and attached in initWidget. Each
	 * later refreshView call pushes the new response into these same instances.
	 */
	RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt=new RentCarOrderDetailstateFragmnt(1);
	
	RentCarBriefInfoFragment briefInfoFragment=new RentCarBriefInfoFragment();
	
	public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment=new RentCarOrderDetailRuleFragment();
	
	RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment=new RentCarOrderDetailCarManFragment();
	
	RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment=new RentCarOrderDetailDriverFragment();
	
	CommonPaymentInformationFragment payInfoFragment=new CommonPaymentInformationFragment();
	
	/**
	 * Order id taken from the OrderId extra and sent as Ddbh in every request this screen builds.
	 * It is null if the extra is absent.
	 */
	private String Orid;
	
	/**
	 * Holds the last parsed detail response, which stays null until the first onSuccess. It is
	 * assigned before isSuccess is checked, so a response whose body reports failure also replaces
	 * it.
	 */
	RentCarOrderDetailResponse response;
	
	CommonBottomPriceFragment commonBottomPriceFragment=new CommonBottomPriceFragment();
	
	/**
	 * Reused across refreshes. initcommitlayout sets its title and price only inside matching
	 * branches, so values from an earlier refresh remain when no branch matches.
	 */
	BottomPriceInfo bottomPriceInfo=new BottomPriceInfo();
	
	/**
	 * Replaced with a fresh instance before each launch of the reason screen, so no field set by
	 * an earlier cancel or refund carries over.
	 */
	CARB2CCancelSpecialOrderRequest cancelSpecialOrderRequest=new CARB2CCancelSpecialOrderRequest();
	
	/**
	 * Request code matched in onActivityResult to tell the reason screen's result apart from
	 * others.
	 */
	private static final int JUMP_CANCEL_REASON=100;//跳转取消/退款原因界面
	
	@Override
	public void initWidget() {
			SetViewUtils.setVisible(ruleinfo_layout, false);
			Orid=getIntent().getStringExtra("OrderId");
			content_layout.init(pullToRefreshScrollView,1);
		
			topView.setTitle("订单详情");
			topView.setGoBackbutton(new TopView.Dobutton() {

				@Override
				public void execute() {
					// The top-bar back button and the hardware back key both go through onFinish,
					// so they navigate the same way.
					onFinish();
				}
			});
			pullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
					// Pull-to-refresh reruns the same detail request. Both network callbacks call
					// onRefreshComplete to stop the indicator.
					refreshOrderDetail();
				}
				
			});
			Bundle bundle = new Bundle();
			// The brief-info fragment receives MODEL 2 as its argument before it is attached.
			bundle.putInt("MODEL", 2);
			briefInfoFragment.setArguments(bundle);
			
			Bundle payInfo=new Bundle();
			bundle.putInt("TYPE", 0);
			payInfoFragment.setArguments(payInfo);
			
			// All six fragments are attached in one transaction. commit only schedules the
			// transaction, and the fragments are refreshed later from the network callback.
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.rentcar_orderdetail_state_layout, rentCarOrderDetailstateFragmnt)
			.replace(R.id.rentcar_orderdetail_address_layout, briefInfoFragment)
			.replace(R.id.rentcar_orderdetail_carman_layout, rentCarOrderDetailCarManFragment)
			.replace(R.id.rentcar_orderdetail_driver_layout, rentCarOrderDetailDriverFragment)
			.replace(R.id.rentcar_orderdetail_payinfo_layout,payInfoFragment)
			.replace(R.id.rentcar_orderdetail_sure_layout, commonBottomPriceFragment).commit();
			
			// First load of the order; later loads come from refresh, confirm-finish or a cancel
			// result.
			refreshOrderDetail();
	}
	
	private void refreshOrderDetail(){
		RentCarOrderDetailRequest request= new RentCarOrderDetailRequest();
			request.setDdbh(Orid);
				// The request object is serialised to XML, wrapped in a call for the current
				// travel type, and run through ProgressDialog, which hands the raw JSON to
				// onSuccess.
				new ProgressDialog(RentCarOrderDetailActivity.this, true).startNetWork(
						new RequestForJson(VeApplication.getAppTravelType()).car_queryOrderDetail(request.toXML()),
						new HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								// The refresh indicator is stopped before parsing, so it ends
								// whether the body reports success or not.
								pullToRefreshScrollView.onRefreshComplete();
								response = PraseUtils.parseJson(json,
										RentCarOrderDetailResponse.class);
								if (response.isSuccess()) {
									content_layout.setSuccessViewShow();
									// The response version is cached here. The cancel and refund
									// buttons read it back into their requests.
									CacheRentCat.getInstance().setVesion(response.getVersion());
									refreshView(response);
								} else {
									content_layout.setFailViewShow(response.getRtp());
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
								// A transport failure only stops the refresh indicator and leaves
								// the current views and response as they were.
								pullToRefreshScrollView.onRefreshComplete();
								
							}
						});
	}
	
	
	private void refreshView(RentCarOrderDetailResponse response){
		//取消原因
		if(StringUtils.isNotBlank(response.getQxyy())){
			SetViewUtils.setVisible(cancle_reason_lly, true);
			SetViewUtils.setView(cancle_reason_tv, response.getQxyy());
		}else{
			SetViewUtils.setVisible(cancle_reason_lly, false);
		}
		//状态视图更新
		rentCarOrderDetailstateFragmnt.refreshView(response);
		briefInfoFragment.refreshView(response);
		rentCarOrderDetailCarManFragment.refreshView(response);
		//司机视图更新
		if("1".equals(response.getZfzt())&&StringUtils.isNotBlank(response.getSjxm())){
			SetViewUtils.setVisible(driver_layout, true);
			rentCarOrderDetailDriverFragment.refreshView(response);
		}else{
			SetViewUtils.setVisible(driver_layout, false);
		}
		//保险视图隐藏
		insurance_layout.setVisibility(View.GONE);
		//支付信息视图更新
		if("1".equals(response.getZfzt())){
				SetViewUtils.setVisible(payinfo_layout, true);
				payInfoFragment.refreshView(response.formatPayInfo());	
		}else{
				SetViewUtils.setVisible(payinfo_layout, false);
		}
		//底部价格视图更新
		initcommitlayout(response);
	}
	
	//点击返回按钮，根据传过来的Interface_type判断：不为1时跳转订单列表界面，为1时直接finish
	private void onFinish(){
		// getIntExtra defaults to 0, so a caller that omits Interface_type also gets the order
		// list opened before this screen finishes.
		int Interface_type=getIntent().getIntExtra("Interface_type", 0);
		if(1!=Interface_type){
		Intent intent=new Intent(RentCarOrderDetailActivity.this,RentCarOrderListActivity.class);
		startActivity(intent);
		}
		finish();
	}
	//当手机返回键监听
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Returns true for every key code, so each key event is reported as handled. For back,
			// onFinish replaces the default finish.
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				onFinish();

				break;
			}
			return true;
		}
	
	/**
	 * Builds the bottom bar in three steps: the fee rows, then the action buttons, then the
	 * headline title and price. It ends by pushing all of it to the bottom fragment. Every numeric
	 * field it checks goes through Double.parseDouble or Integer.parseInt.
	 */
	public void initcommitlayout(RentCarOrderDetailResponse response){
		ArrayList<PriceInfo> dataList=new ArrayList<PriceInfo>();
		// The car-fee row is added only when Ycf is non-blank and above 0. A blank or zero fee
		// leaves it out.
		if(StringUtils.isNotBlank(response.getYcf()) && Double.parseDouble(response.getYcf())>0){
			 PriceInfo ycf=new PriceInfo();
			 ArrayList<PriceItem> priceItems=new ArrayList<PriceItem>();
			 ycf.setName("用车费");
			 // A unit-price breakdown is shown only when Sfykj is "0", Zfzt is "1" and Ddzt is not
			 // "105". The total is Ycf times Cfbl, so Ycf "50" and Cfbl "2" give 100.0. In every
			 // other case the total is Ycf alone.
			 if("0".equals(response.getSfykj()) && "1".equals(response.getZfzt()) && !"105".equals(response.getDdzt())){
				 PriceItem ycfmx=new PriceItem();
				 ycfmx.setNumber(Integer.parseInt(response.getCfbl()));
				 ycfmx.setUnitPrice(response.getYcf());
				 priceItems.add(ycfmx);
				 ycf.setFjjh(priceItems);
				 ycf.setTotoalPrice(Double.parseDouble(response.getYcf())*Integer.parseInt(response.getCfbl()));
			 }else{
				 ycf.setTotoalPrice(Double.parseDouble(response.getYcf()));
			 }
			 dataList.add(ycf);
			}
			 
		// The service-fee row follows the same rule: non-blank and above 0, otherwise omitted.
		if(StringUtils.isNotBlank(response.getFwf()) && Double.parseDouble(response.getFwf())>0){
			 PriceInfo fwf=new PriceInfo();
			 fwf.setName("服务费");
			 fwf.setTotoalPrice(Double.parseDouble(response.getFwf()));
			 dataList.add(fwf);
			}
		// The row list may be empty when both fees are blank or zero.
		commonBottomPriceFragment.refreshPriceData(dataList, "合计:");
		ArrayList<ButtonConfig> buttonConfigs_list = new ArrayList<ButtonConfig>();
		ButtonConfig buttonConfig = new ButtonConfig();
		// Buttons are appended in a fixed order: 取消, 支付, 退款, 确认完成, then 再次用车. Each is added only
		// when its flag is "1", or for the last, when Ddzt is "105" or "106".
		if(response.getSfkqx().equals("1")){
			buttonConfig.setTitle("取消");
			buttonConfigs_list.add(buttonConfig);
		}
		
		ButtonConfig buttonConfig2 = new ButtonConfig();
		if(response.getSfkzf().equals("1")){
			buttonConfig2.setTitle("支付");
			buttonConfigs_list.add(buttonConfig2);
		}
		
		ButtonConfig buttonConfig3 = new ButtonConfig();
		if("1".equals(response.getSfktd())){
			buttonConfig3.setTitle("退款");
			buttonConfigs_list.add(buttonConfig3);
		}
		ButtonConfig buttonconfig4 = new ButtonConfig();
		if(response.getSfqr().equals("1")){
			buttonconfig4.setTitle("确认完成");
			buttonConfigs_list.add(buttonconfig4);
		}
		//订单状态为105、106时，显示“再次用车”按钮
		if("105".equals(response.getDdzt()) || "106".equals(response.getDdzt())){
			ButtonConfig buttonconfig5 = new ButtonConfig();
			buttonconfig5.setTitle("再次用车");
			buttonConfigs_list.add(buttonconfig5);
		}
		bottomPriceInfo.setButtons(buttonConfigs_list);
		// Clicks are dispatched by comparing the button title. These strings must stay identical
		// to the titles set above, or a button does nothing.
		bottomPriceInfo.setOscl(new OnItemsClickListener() {
			
			@Override
			public void onClick(View v, ButtonConfig config) {
				if(config.getTitle().equals("取消")){
					// Cancel opens the reason screen in MODEL 2 with the order id and cached
					// version. The result returns through onActivityResult under
					// JUMP_CANCEL_REASON.
					Intent intent=new Intent(RentCarOrderDetailActivity.this,RentCarSelectReasonActivity.class);
					cancelSpecialOrderRequest=new CARB2CCancelSpecialOrderRequest();
					cancelSpecialOrderRequest.setDdbh(Orid);
					cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
					intent.putExtra("MODEL", 2);
					intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
					startActivityForResult(intent, JUMP_CANCEL_REASON);
					
				}else if(config.getTitle().equals("退款")){
					// Refund uses the same reason screen but in MODEL 1. Its request also carries
					// Force "false".
					Intent intent=new Intent(RentCarOrderDetailActivity.this,RentCarSelectReasonActivity.class);
					cancelSpecialOrderRequest=new CARB2CCancelSpecialOrderRequest();
					cancelSpecialOrderRequest.setDdbh(Orid);
					cancelSpecialOrderRequest.setForce("false");
					cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
					intent.putExtra("MODEL", 1);
					intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
					startActivityForResult(intent, JUMP_CANCEL_REASON);
				}else if(config.getTitle().equals("确认完成")){
					// Confirm-finish first asks in a dialog (type 2). Only a positive answer sends
					// the confirm request.
					showsurecancledialog(2);
				}else if(config.getTitle().equals("支付")){
					createOrder();
				}else if(config.getTitle().equals("再次用车")){
					//填充出发地信息
					HotelPoi departPoi = new HotelPoi();
					// Departure point: the raw Cfjd and Cfwd go into lon and lat. When both are
					// non-blank, they are also converted from GCJ-02 to BD-09 and stored as Bdjd
					// and Bdwd, taking element 0 as longitude and element 1 as latitude.
					departPoi.setDz(response.getCfxxdz());
					departPoi.setPnm(response.getCfdmc());
					departPoi.setCsbh(response.getCfcs());
					departPoi.setCnm(response.getCfcsmc());
					departPoi.setLon(response.getCfjd());
					departPoi.setLat(response.getCfwd());

					if(StringUtils.isNotBlank(response.getCfjd())
							&& StringUtils.isNotBlank(response.getCfwd())){
						Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(response.getCfjd()), Double.parseDouble(response.getCfwd()));
						if(loca != null && loca.length == 2){
							departPoi.setBdjd(String.valueOf(loca[0]));
							departPoi.setBdwd(String.valueOf(loca[1]));
						}
					}
					//填充目的地信息
					HotelPoi arrivePoi = new HotelPoi();
					// The destination point is filled the same way from the Md fields.
					arrivePoi.setDz(response.getDdxxdz());
					arrivePoi.setPnm(response.getMddmc());
					arrivePoi.setCsbh(response.getMdcs());
					arrivePoi.setCnm(response.getMdcsmc());
					arrivePoi.setLon(response.getMdjd());
					arrivePoi.setLat(response.getMdwd());
					if(StringUtils.isNotBlank(response.getMdjd()) 
							&& StringUtils.isNotBlank(response.getMdwd())){
						Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(response.getMdjd()), Double.parseDouble(response.getMdwd()));
						if(loca != null && loca.length == 2){
							arrivePoi.setBdjd(String.valueOf(loca[0]));
							arrivePoi.setBdwd(String.valueOf(loca[1]));
						}
					}
					// Opens the search screen in model 3 with both points. finish then removes
					// this detail screen from the back stack.
					Intent intent = new Intent(RentCarOrderDetailActivity.this,RentCarSpecialCarSearchActivity.class);
					intent.putExtra("departPoi", departPoi);
					intent.putExtra("arrivePoi", arrivePoi);
					intent.putExtra("model", 3);
					startActivity(intent);
					finish();
				}
			}
		});
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		// The headline title and price depend on Sfykj, Zfzt and Ddzt. For example, Sfykj "0",
		// Zfzt "1", Ddzt "106" and Dbje "110" give 担保金额: 110. Any amount that is blank or not
		// above 0 skips setting it.
		if("1".equals(response.getSfykj())){
			if("1".equals(response.getZfzt())){
				if(StringUtils.isNotBlank(response.getSfje())&& Double.parseDouble(response.getSfje())>0){
					bottomPriceInfo.setTitle("实付金额:");
					bottomPriceInfo.setPrice(response.getSfje());
				}
			}else{
				if(StringUtils.isNotBlank(response.getYgje())&& Double.parseDouble(response.getYgje())>0){
					bottomPriceInfo.setTitle("应付金额:");
					bottomPriceInfo.setPrice(response.getYgje());
				}
			}
		}else{
			if("1".equals(response.getZfzt())){
				if("105".equals(response.getDdzt())){
					if(StringUtils.isNotBlank(response.getSfje())&& Double.parseDouble(response.getSfje())>0){
						bottomPriceInfo.setTitle("实付金额:");
						bottomPriceInfo.setPrice(response.getSfje());
					}
				}else{
					if(StringUtils.isNotBlank(response.getDbje())&& Double.parseDouble(response.getDbje())>0){
						bottomPriceInfo.setTitle("担保金额:");
						bottomPriceInfo.setPrice(response.getDbje());
					}
				}
			}else{
				if(StringUtils.isNotBlank(response.getYgje())&& Double.parseDouble(response.getYgje())>0){
						bottomPriceInfo.setTitle("预估金额:");
						bottomPriceInfo.setPrice(response.getYgje());
				}
			}
		}
		// Pushes the buttons, listener, title and price to the bottom fragment in one call.
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	//提交支付
	private void createOrder(){
		// When Sfykj is "1", Ygje is paid directly. Otherwise the user must first accept a dialog
		// that shows the guarantee amount.
		if("1".equals(response.getSfykj())){
			jumpToPayActivity(response.getYgje());
		}else{
			//需先支付双倍用车费作为担保金额
			CustomDialog customDialog=new CustomDialog(RentCarOrderDetailActivity.this);
			double fwf=0d;
			if(StringUtils.isNotBlank(response.getFwf())){
				fwf=Double.parseDouble(response.getFwf());
			}
			// The guarantee is the service fee plus twice the car fee. For example, a car fee of
			// 50 and a service fee of 10 give 10 + 50 × 2 = 110. Arith is used so the sum is
			// exact, and a blank service or car fee counts as 0.
			double yfje=Arith.add(fwf, Arith.mul(StringUtils.isNotBlank(response.getYcf()) ? Double.parseDouble(response.getYcf()) : 0, 2));
			// A final copy is needed so the anonymous click listener can capture the computed
			// amount.
			final double ddje=yfje;
			customDialog.setMessage("温馨提示：您预订的是按里程计费产品，需要支付双倍费用¥"+yfje+"作为担保金额，用车结束后系统会按实际费用进行多退少补，是否继续下单？");
			// The confirm button reads 叫车, or 预约 when Yclx is "1".
			String button="叫车";
			if("1".equals(response.getYclx())){
				button="预约";
			}
			customDialog.setRightButton(button, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					jumpToPayActivity(String.valueOf(ddje));
					customDialog.dismiss();
				}
			});
			customDialog.setLeftButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					customDialog.dismiss();
				}
			});
			customDialog.show();
		}
	}
	//跳转到支付界面
	private void jumpToPayActivity(String ddje){
		// Builds a single OrderInfo with fixed Cpbh and Ddlx codes and the given amount as a
		// string, then opens the payment screen.
		Intent intent=new Intent();
		ArrayList<OrderInfo> orderInfos=new ArrayList<OrderInfo>();
		OrderInfo orderInfo=new OrderInfo();
		orderInfo.setCpbh("1000");
		orderInfo.setDdbh(response.getDdbh());
		orderInfo.setDdlx("10001");
		orderInfo.setDdje(ddje);
		orderInfos.add(orderInfo);
		Bundle bundle=new Bundle();
		// CLLX is passed only when the travel type is B2G.
		if("B2G".equals(VeApplication.getAppTravelType())){
			bundle.putString("CLLX", response.getCllx());
		}
		bundle.putSerializable("OrderInfos", orderInfos);
		// YCLX is sent as Yclx plus one, so Yclx "1" gives 2. A blank or non-numeric Yclx makes
		// parseInt throw.
		bundle.putInt("YCLX",Integer.parseInt(response.getYclx())+1);
		intent.setClass(RentCarOrderDetailActivity.this, WXPayEntryActivity.class);
		bundle.putString("SceneType", "12");
		intent.putExtras(bundle);
		startActivity(intent);
	}
	//取消、确认完成提示框
	private void showsurecancledialog(final int type) {
		// The message depends on type: 1 asks to cancel, 2 asks to confirm completion, and any
		// other value leaves it empty.
		String msg="";
		switch (type) {
		case 1:
			msg="是否确定取消该订单？";
			break;
		case 2:
			msg="是否确认完成服务？";
			break;
		}
		// The callback runs when the user presses 确定. It performs the action for the type and then
		// dismisses the dialog.
		HotelLogic.callSimplePormoDialog(RentCarOrderDetailActivity.this,
				msg, "确定", new SimpleDialogCallBack() {
					@Override
					public void execut(CustomDialog dialog) {
						switch (type) {
							case 0:
								
								break;
							case 1:
								Intent intent=new Intent(RentCarOrderDetailActivity.this,RentCarSelectReasonActivity.class);
								cancelSpecialOrderRequest=new CARB2CCancelSpecialOrderRequest();
								cancelSpecialOrderRequest.setDdbh(Orid);
								cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
								intent.putExtra("MODEL", 2);
								intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
								startActivityForResult(intent, JUMP_CANCEL_REASON);
								break;
							case 2:
								doConfirmFinishRequest();
								break;
						}
						dialog.dismiss();
					}
				});
	}
	
	/**
	 * 确认完成
	 */
	private void doConfirmFinishRequest(){
		// The confirm request carries the order id and the version from the current response
		// field, not the cached one.
		RentCargetRefundPriceRequest request=new RentCargetRefundPriceRequest();
		request.setDdbh(Orid);
		request.setVersion(response.getVersion());
			new ProgressDialog(RentCarOrderDetailActivity.this, true).startNetWork(
					new RequestForJson(VeApplication.getAppTravelType()).car_confirmServiceFinish(request.toXML()),
					new HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String json) {
							BaseResponse response = PraseUtils.parseJson(json,BaseResponse.class);
							// On success the order is reloaded so the state and buttons reflect
							// completion. A failed body or transport error only shows a toast.
							if (response.isSuccess()) {
								refreshOrderDetail();
							} else {
								ToastUtils.Toast_default("确认服务完成失败，请重试！");
							}
							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							ToastUtils.Toast_default("确认服务完成失败，请重试！");
						}
					});
	}
	
	
	//申请退款
	private void doApplyRefundRequest(){
		// The refund application sends only the order id, with no version.
		RentCarApplyRefundRequest request=new RentCarApplyRefundRequest();
		request.setDdbh(Orid);
		String requestXml=request.toXML();
			new ProgressDialog(this, true).startNetWork(
					new RequestForJson(VeApplication.getAppTravelType()).car_applyRefundOrder(requestXml),
					new HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String json) {
								BaseResponse response = PraseUtils.parseJson(json,
										BaseResponse.class);
								if (response.isSuccess()) {
									// On success the confirmation dialog is shown and the detail
									// is reloaded behind it.
									showcancledialog2();
									refreshOrderDetail();
								} else {
									ToastUtils.Toast_default("申请退单失败，请重试！");
								}
							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							ToastUtils.Toast_default("申请退单失败，请重试！");
						}
					});
		
	}
	
	//申请退单成功提示框
	public void showcancledialog2(){
		// Shows a centred custom-layout dialog whose single button only dismisses it.
		final CustomDialog dialog=new CustomDialog(RentCarOrderDetailActivity.this);
		View dialogView = LayoutInflater.from(RentCarOrderDetailActivity.this).inflate(R.layout.rentcar_orderdetail_cancle_dialog_layout, null);
		dialog.setContentView(dialogView);
		dialog.setType(0);
		dialog.setGravity(Gravity.CENTER);
		Button sure_btn=(Button)dialogView.findViewById(R.id.orderdetail_dialog_submit_btn);
		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored, so the reason screen must return an Intent for any
		// reload to happen.
		if(data==null){
			return;
		}
		switch (requestCode) {
		case JUMP_CANCEL_REASON:
			boolean cancelRsult=data.getBooleanExtra("CANCEL_RESULT",false);
			// The detail is reloaded only when CANCEL_RESULT is true. A missing extra defaults to
			// false and changes nothing.
			if(cancelRsult){//取消成功
				refreshOrderDetail();
			}
			break;

		default:
			break;
		}
	}
}
