/*
 * Shows one flight order's details and the actions allowed on it, loading the order by number when
 * the screen first resumes. When a second booked ticket is passed in, a second order is loaded
 * after the first succeeds, and both responses then go through refreshFragmentData. That method
 * builds the delivery info, the travel info, the bottom price bar with its action buttons and the
 * price breakdown. It calls the base class initView on the first pass and refreshView on later
 * ones. Each bottom button is matched by its title to an action: cancel, refund, endorse, send for
 * approval, pay, approve or reject. Some results pass through static fields of
 * CacheFlightCommonData: the international flag, the trip type and the response handed to the
 * endorse screen.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.flight.adapter.FlightGetAssociateOrderInfoAdapter;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderDetailBaseInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightCancelTicketOrderRequest;
import cn.fenritor.android.flight.request.FlightGetAssociateOrderRequest;
import cn.fenritor.android.flight.request.FlightGetOrderInfoByNoRequest;
import cn.fenritor.android.flight.response.FlightGetAssociateOrderResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.button.GroupButton.OnItemsClickListener;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Implements OrderDetailInsuranceInter so that insurance lists come back through
 * refreshInsuranceData, after initView registers this instance with setOrderDetailInsuranceInter.
 */
public class FlightOrderDetailActivity extends OrderDetailActivity implements OrderDetailInsuranceInter{

	/**
	 * Created with the activity and passed to the base initView on the first successful refresh.
	 * After each order load its pulltorefreshscrollView is completed, and it is refreshed with
	 * both order responses.
	 */
	FlightOrderDetailBaseInfoFragment baseInfoFragment = new FlightOrderDetailBaseInfoFragment();
	/**
	 * 是否是支付页面
	 */
	private int flag;
	
	/**
	 * 跳转来源页面的类名
	 */
	public String jumpclassname;
	
	
	/**
	 * 请求的数据
	 */
	private ArrayList<FlightBookTicketInfo> btks;
	/**
	 * Read from the intent extra "BPMID" and used only as the last argument of
	 * TravelLogic.approveOrder in checkApprove.
	 */
	private String bmpid;
	/**
	 * Read from "IS_PEND". It matters only when jumpclassname is "TravelApproveInfoActivity": if
	 * true, the reject and approve buttons are shown until an approval succeeds.
	 */
	private boolean is_pend;
	/**
	 * Filled only when the response has invoice and delivery info and the delivery method differs
	 * from the no-delivery text. Otherwise it keeps whatever an earlier refresh set, which is null
	 * the first time.
	 */
	private OrderDetailDistribution distribution;
	
	/**
	 * Response for the first ticket in btks. Every bottom button is built only after a successful
	 * parse fills it, so the button actions read its order number directly.
	 */
	private FlightGetOrderInfoByNoResponse goresponse;
	/**
	 * Set only when btks has a second entry. It is reset to null when that second response reports
	 * failure, so views, approval and payment then use the first order alone.
	 */
	private FlightGetOrderInfoByNoResponse backresponse;
	
	/**
	 * Makes onResume load the order only once. Coming back from the pay, refund or endorse screens
	 * does not reload by itself.
	 */
	private boolean isfirst = true;
	/**
	 * Rebuilt on each successful refresh while base info is present. It stays null when the
	 * response has no base info, and refreshInsuranceData then does nothing.
	 */
	private FlightTicketDetailPrice goTicketDetailPrice;
	/**
	 * Built only when backresponse exists; otherwise it stays null after the reset at the start of
	 * a refresh.
	 */
	private FlightTicketDetailPrice backTicketDetailPrice;
	/**
	 * Rows shown in priceFragment. refreshInsuranceData edits the insurance row in place or
	 * appends a new one, then re-sends the whole list.
	 */
	private ArrayList<PriceInfo> orderDetailPriceDatas;
	/**
	 * Handed over by the approval view's callback in goArrroval. onActivityResult forwards chosen
	 * approvers to it through refreshSendApproveChoosePeople.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	
	/**
	 * Calls initView first, because flag is read from the intent there and must be set before it
	 * is checked. Swipe-back is routed to goBack so it behaves like the back key and the title
	 * back button.
	 */
	@Override
	public void initWidget() {
		initView();
		if (flag == 1) {
			// With flag 1 this class is passed to VeApplication.clean_acitivitys.
			VeApplication.clean_acitivitys(FlightOrderDetailActivity.class);
		}
		setSwipeBackInterface(new SwipeBackInterface() {
			
			@Override
			public boolean finishActivity() {
				goBack();
				return true;
			}
		});
	}

	/**
	 * Reads every intent extra this screen uses. The title depends on flag, and flag 1 gets the
	 * pay-check title. It also clears the cached flight search data and hooks the title back
	 * button to goBack. This is the private no-argument overload; the five-argument initView
	 * called in refreshFragmentData is a different method.
	 */
	private void initView() {
		jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
		flag = getIntent().getIntExtra("flag", 0);
		if (1 == flag) {
			setTitleValue("核对支付");
		}else {
			setTitleValue("订单详细");
		}
		// btks must hold at least one ticket, since doGetOrderInfoByNoRequest reads index 0
		// without a check.
		btks = (ArrayList<FlightBookTicketInfo>) getIntent().getSerializableExtra("BTKS");
		bmpid = (String) getIntent().getSerializableExtra("BPMID");
		is_pend = getIntent().getBooleanExtra("IS_PEND",false);
		CacheFlightCommonData.clearn_Searchdata();
		setDoBack(new TopView.Dobutton() {
			
			@Override
			public void execute() { 
				goBack();
			}
		});
		setOrderDetailInsuranceInter(this);
 	}
	
	/**
	 * True until the first successful refresh completes. It chooses between the base initView and
	 * refreshView, and between a delayed and an immediate fragment refresh.
	 */
	private boolean isfirstrefreshview = true;
	/**
	 * Set only after an approval succeeds, so the reload that follows no longer adds the reject
	 * and approve buttons.
	 */
	private boolean isfirstshowpassorunpass = false;
	
	/**
	 * Dispatches on the exact button title. The titles here must match the ones set in
	 * refreshFragmentData, so renaming a button means changing both places.
	 */
	OnItemsClickListener bootombuttononclick = new OnItemsClickListener() {
		
		@Override
		public void onClick(View v, ButtonConfig bc) {
			if (bc.getTitle().equals("取消")) {
				cancelOrder();
			}else if (bc.getTitle().equals("退票")) {
				ticketRefundHd();
			}else if (bc.getTitle().equals("改签")) {
				ticket_endorse_query();
			}else if (bc.getTitle().equals("送审")) {
				goArrroval(false);
			}else if (bc.getTitle().equals("支付")) {
				getAssociateOrder();
			}else if (bc.getTitle().equals("通过")) {
				checkApprove(true);
			}else if (bc.getTitle().equals("不通过")) {
				checkApprove(false);
			}
		}
	};
	/**
	 * Order-type code set on every successful refresh. getDDLX returns it, and the approval calls
	 * send it; it is empty until the first load.
	 */
	String orderdetailOthderDdlx = "";
	/**
	 * Does nothing when the flag is false. Its callers pass true only after goresponse has been
	 * parsed successfully, so goresponse is non-null here.
	 */
	protected void refreshFragmentData(boolean isrequestsussess) {
		if (isrequestsussess) {
			// Cleared so that a refresh whose response has no base info leaves no prices from an
			// earlier load.
			goTicketDetailPrice = null;
			backTicketDetailPrice = null;
			
			/**
			 * 物流配送信息获取
			 */
			FlightOrderDeliveryAndInvoiceInfo fppsxx = goresponse.getFppsxx();
			String psfs = fppsxx != null ? fppsxx.getPsfs() : null;
			// A null fppsxx gives a null psfs. The extra fppsxx check keeps getter calls off a
			// missing object.
			if (fppsxx!= null && !"无需配送".equals(psfs)) {
				distribution = new OrderDetailDistribution();
				distribution.setFptt(fppsxx.getFptt());
				distribution.setFplx(fppsxx.getFplx());
				distribution.setFpmx(fppsxx.getFpmx());
				distribution.setNsrsbh(fppsxx.getNsrsb());
				
				distribution.setSjr(fppsxx.getSjr());
				distribution.setSjdz(fppsxx.getSjdz());
				distribution.setSjrdh(fppsxx.getSjrdh());
				distribution.setPsfs(fppsxx.getPsfs());
				
				distribution.setKd(fppsxx.getKd());
				distribution.setYjpsf(fppsxx.getYjpsf());
			}
			
			FlightGetOrderBaseInfo gojbxx = goresponse.getJbxx();
			String ddlx = gojbxx != null ? gojbxx.getDdlx() : null;
			// Only a type of "0" sets the shared flag, and nothing here clears it. The check below
			// reads the flag itself, so a true value written earlier also selects "02001".
			if ("0".equals(ddlx)) {
				CacheFlightCommonData.flightisinternational = true;
			}
			if (CacheFlightCommonData.flightisinternational) {
				orderdetailOthderDdlx = "02001";
			}else {
				orderdetailOthderDdlx = "01001";
			}
			
			
			
			// The B2G build mode adds a travel section with one Contact per passenger. The B2C
			// build mode never shows it.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				OrderDetailTravel detailtravel = new OrderDetailTravel();
				FlightOrderDetailTravelInfo clxx = goresponse.getClxx();
				if (clxx != null) {
					detailtravel.setClsx(clxx.getCcsx());
					detailtravel.setQysph(clxx.getQysph());
					detailtravel.setXmmc(clxx.getXmmc());
					detailtravel.setWbyy(clxx.getWbyysm());
					// Each passenger becomes a Contact carrying exactly one certificate entry,
					// built from that passenger's certificate type and number.
					ArrayList<Contact> contacts = new ArrayList<Contact>();
					List<FlightOrderDetailPassengerInfo> cjrjh = goresponse.getCjrjh();
					if (cjrjh!= null && !cjrjh.isEmpty()) {
						for (int i = 0; i < cjrjh.size(); i++) {
							FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = cjrjh.get(i);
							Contact contact = new Contact();
							contact.setName(flightOrderDetailPassengerInfo.getCjrxm());
							contact.setEmpId(flightOrderDetailPassengerInfo.getCjrid());
							contact.setPassengertype(flightOrderDetailPassengerInfo.getCjrlx());
							ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
							ZJDX zjdx = new ZJDX();
							zjdx.setZjlx(flightOrderDetailPassengerInfo.getZjlx());
							zjdx.setZjhm(flightOrderDetailPassengerInfo.getZjhm());
							zjjh.add(zjdx);
							contact.setZjjh(zjjh);
							contact.setPhone(flightOrderDetailPassengerInfo.getCjrsj());
							contact.setWbsx(flightOrderDetailPassengerInfo.getWbsxdm());
							contact.setWbsxmc(flightOrderDetailPassengerInfo.getWbsxsm());
							contact.setCct(flightOrderDetailPassengerInfo.getCbzxdm());
							contact.setCmc(flightOrderDetailPassengerInfo.getCbzxmc());
							contacts.add(contact);
						}
					}
					detailtravel.setDatas(contacts);
				}
				
				// Defaults to "2". Only base info with cllx "1" switches it to "1", which shows
				// the travel section; for example a missing gojbxx gives "2" and null travel info.
				String cllx = "2";
				if (gojbxx != null && "1".equals(gojbxx.getCllx())) {
					cllx = "1";
				}
				
						
				if (isfirstrefreshview) {
					if ("1".equals(cllx)) {
						// gojbxx cannot be null here, because cllx becomes "1" only when gojbxx is
						// non-null.
						String spzt = gojbxx.getSpzt();
						if ("无需审批".equals(spzt)) {
							// The last argument is false only when the approval status equals the
							// no-approval text; any other status, including null, passes true.
							initView(baseInfoFragment,true, distribution, detailtravel, false);
						}else {
							initView(baseInfoFragment,true, distribution, detailtravel, true);
						}
					}else {
						initView(baseInfoFragment,true, distribution,null, false);
					}
				}else {
					if ("1".equals(cllx)) {
						refreshView(distribution, detailtravel);
					}else {
						refreshView(distribution, null);
					}
				}
					
			}else if ("B2C".equals(VeApplication.getAppTravelType())) {
				if (isfirstrefreshview) {
					initView(baseInfoFragment,true, distribution, null, false);
				}else {
					refreshView(distribution, null);
				}
			}
			// Without base info, no bottom bar, trip type or price details are built, and the
			// price rows are then computed from a null goTicketDetailPrice.
			if (gojbxx != null) {
				BottomPriceInfo bootompriceInfo = new BottomPriceInfo();
				//航程类型
				String hclx = gojbxx.getHclx();
				// Maps hclx "1", "2" and "3" to the shared trip type. Any other value leaves the
				// previous static value in place.
				if ("1".equals(hclx)) {
					CacheFlightCommonData.orderdetailflighttravle_type = 1;
				}else if ("2".equals(hclx)) {
					CacheFlightCommonData.orderdetailflighttravle_type = 2;
				}else if ("3".equals(hclx)) {
					CacheFlightCommonData.orderdetailflighttravle_type = 3;
				}
				//订单金额
				String ddje = gojbxx.getDdje();
				bootompriceInfo.setPrice(FormatUtils.formatPrice(ddje));
				
				// Both price objects are filled by FlightCommonLogic from their own responses. The
				// return one exists only when backresponse is non-null.
				goTicketDetailPrice = new FlightTicketDetailPrice();
				FlightCommonLogic.initDetailPriceInfo(goTicketDetailPrice, goresponse);
				if (backresponse != null) {
					backTicketDetailPrice = new FlightTicketDetailPrice();
					FlightCommonLogic.initDetailPriceInfo(backTicketDetailPrice, backresponse);
				}
				
				//底部按钮显示
				ArrayList<ButtonConfig> buttons = new ArrayList<ButtonConfig>();
				// When the screen is opened from the approval screen, all order actions are hidden
				// and only reject and approve can appear.
				if (!"TravelApproveInfoActivity".equals(jumpclassname)) {
					String sfkzf = gojbxx.getSfkzf();//是否可支付
					String sfkqx = gojbxx.getSfkqx();//是否可取消
					// The cancel button is left out in pay-check mode (flag 1), even when the
					// order allows cancelling.
					if ("1".equals(sfkqx) && flag != 1) {
						ButtonConfig config = new ButtonConfig();
						config.setTitle("取消");
						buttons.add(config);
					}
					if ("1".equals(sfkzf)) {
						ButtonConfig config = new ButtonConfig();
						config.setTitle("支付");
						buttons.add(config);
					}
					//退票
					String sfktp = gojbxx.getSfktp();
					if ("1".equals(sfktp)) {
						ButtonConfig config = new ButtonConfig();
						config.setTitle("退票");
						buttons.add(config);
					}
					//改签
					String sfkgq = gojbxx.getSfkgq();
					if ("1".equals(sfkgq)) {
						ButtonConfig config = new ButtonConfig();
						config.setTitle("改签");
						buttons.add(config);
					}
					//是否可送审
					String sfkss = gojbxx.getSfkss();
					if ("1".equals(sfkss)) {
						ButtonConfig config = new ButtonConfig();
						config.setTitle("送审");
						buttons.add(config);
					}
				}
				// Reject is added before approve, so the buttons appear in that order.
				if ("TravelApproveInfoActivity".equals(jumpclassname) && is_pend && !isfirstshowpassorunpass) {
					buttons.add(new ButtonConfig("不通过"));
					buttons.add(new ButtonConfig("通过"));
				}
				bootompriceInfo.setButtons(buttons);
				
				
				
				// Shows go and return prices for the shared trip type. Tapping it closes the base
				// class popup if one is open.
				PriceDetailedLayout detailview = new PriceDetailedLayout(this, 0, goTicketDetailPrice, backTicketDetailPrice, CacheFlightCommonData.orderdetailflighttravle_type,true);
				bootompriceInfo.setView(detailview); 
				bootompriceInfo.setIsviewheightmatch_parent(true);
				detailview.setOnClickListener(new PriceDetailedLayout.OnClickListener() {
					
					@Override
					public void Event() {
						if (booleanPopWindowIsShow()) {
							dissPopWindow();
						}
						
					}
				});
				bootompriceInfo.setOscl(bootombuttononclick);
				refreshBootomPriceViewShow(bootompriceInfo);
			}
			
			// On the first pass the fragment has just been handed to initView, so its refresh is
			// posted 300 ms later on a new Handler; later passes refresh it at once.
			if (isfirstrefreshview) {
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						baseInfoFragment.refreshFragmentData(goresponse,backresponse);
					}
				}, 300);
			}else {
				baseInfoFragment.refreshFragmentData(goresponse,backresponse);
			}
			// The price rows use only the outbound price details and the shared trip type.
			orderDetailPriceDatas = FlightCommonLogic.getOrderDetailPriceDatas(this,0,goTicketDetailPrice,CacheFlightCommonData.orderdetailflighttravle_type);
			priceFragment.refreshPriceData(orderDetailPriceDatas);
			priceFragment.setUserPriceInfoDialog(true);
			if (isfirstrefreshview) {
				isfirstrefreshview = false;
			}
		}
	}
	
	
	/**
	 * Fetches the order for btks[0]. If that succeeds and a second ticket exists, it fetches the
	 * second order and only then refreshes, so one load ends in exactly one refreshFragmentData
	 * call. Cancel, approval and the approval view's callback all reuse it to reload.
	 */
	public void doGetOrderInfoByNoRequest() {
		final FlightBookTicketInfo flightBookTicketInfo = btks.get(0);
		FlightGetOrderInfoByNoRequest requestone = new FlightGetOrderInfoByNoRequest();
		requestone.setDdbh(flightBookTicketInfo.getDdbh());
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderInfoByNo(requestone.toXML()), new HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if (baseInfoFragment.pulltorefreshscrollView != null) {
					baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
				}
			}
			
			@Override
			public String onSuccess(String json) {
				// Skips all work once the activity is finishing, so a late response does not touch
				// its views.
				if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing()) {
					if (baseInfoFragment.pulltorefreshscrollView != null) {
						baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
					}
					goresponse = PraseUtils.parseJson(json, FlightGetOrderInfoByNoResponse.class);
					// The order number is copied from the ticket into the response, because the
					// actions later read it through getOrn.
					goresponse.setOrn(flightBookTicketInfo.getDdbh());
					if (!goresponse.isSuccess()) {
						// On failure it returns the server text, or the default message when there
						// is none, and nothing is refreshed.
						if (goresponse.getRtp() == null) {
							return "订单详数据获取失败!";
						}
						return goresponse.getRtp();
					}else {
						if (btks.size() > 1) {
							final FlightBookTicketInfo backflightBookTicketInfo = btks.get(1);
							FlightGetOrderInfoByNoRequest backbyNoRequest = new FlightGetOrderInfoByNoRequest();
							backbyNoRequest.setDdbh(backflightBookTicketInfo.getDdbh());
							new ProgressDialog(FlightOrderDetailActivity.this, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderInfoByNo(backbyNoRequest.toXML()), new HpptRequestCallBackImpl() {
								
								// A network failure on the second request refreshes nothing, not
								// even the first order that already loaded.
								@Override
								public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
									
								}
								
								@Override
								public String onSuccess(String json) {
									backresponse = PraseUtils.parseJson(json, FlightGetOrderInfoByNoResponse.class);
									backresponse.setOrn(backflightBookTicketInfo.getDdbh());
									if (backresponse.isSuccess()) {
										refreshFragmentData(true);
									}else {
										// A failed second order is dropped, and the screen
										// refreshes with the first order alone.
										backresponse = null;
										refreshFragmentData(true);
									}
									return null;
								}
							});
						}else {
							refreshFragmentData(true);
						}
					}
				}
				return null;
			}
		});
		
	}
	/**
	 * The total is the sum of each insurance's bxjg parsed as a double. For example, prices "30"
	 * and "20.5" give 50.5. Each insurance also adds a type-1 PriceItem with its name and raw
	 * price string. The caller must ensure goTicketDetailPrice is non-null, since its counts are
	 * read first.
	 */
	void setNewInsuranceInfo(ArrayList<OrderDetailInsurance> insurances,PriceInfo priceInfo){
		double insurancetotalprice = 0;
		int adultCount = goTicketDetailPrice.getAdultCount();
		int childrenCount = goTicketDetailPrice.getChildrenCount();
		int badyCount = goTicketDetailPrice.getBadyCount();
		
		int i = adultCount + childrenCount + badyCount;
		
		ArrayList<PriceItem> bxfjjh = new ArrayList<PriceItem>();
		for (int j = 0; j < insurances.size(); j++) {
			OrderDetailInsurance orderDetailInsurance = insurances.get(j);
			String bxjg = orderDetailInsurance.getBxjg();
			String bxfs = orderDetailInsurance.getBxfs();
			
			double bxjgjb = 0;
			int bxfsjb = 0;
			
			// A null or unparsable price adds 0 to the total, but the item still shows the raw
			// string.
			try {
				bxjgjb = Double.valueOf(bxjg);
			} catch (Exception e) {
			}
			try {
				bxfs = FormatUtils.formatPrice(bxfs);
				bxfsjb = Integer.parseInt(bxfs);
			} catch (Exception e) {
			}
			
			Arith.mul(bxjgjb, bxfsjb );
			insurancetotalprice = Arith.add(insurancetotalprice, bxjgjb);
			
			ArrayList<PriceItem> dypjjh = new ArrayList<PriceItem>();
			PriceItem item = new PriceItem();
			item.setType(1);
			item.setName(orderDetailInsurance.getBxmc());
			item.setUnitPrice(bxjg);
			bxfjjh.add(item);
		}
		// Overwrites the total and item list of the PriceInfo passed in, so an existing row is
		// updated in place.
		priceInfo.setTotoalPrice(insurancetotalprice);
		priceInfo.setFjjh(bxfjjh);
	}
	
	/**
	 * Consumes the back key and routes it to goBack; every other key gets the default handling.
	 */
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean dokeydown = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			goBack();
			dokeydown = true;
		}else {
			dokeydown = super.onKeyDown(keyCode, event);
		}
		return dokeydown;
	}

	/**
	 * In pay-check mode it opens the flight order list before finishing. Otherwise it sets result
	 * code 200 for the caller and finishes.
	 */
	protected void goBack() {
		if (flag == 1) {
			Intent intent = new Intent(FlightOrderDetailActivity.this, PlaneOrderListActivity.class);
			startActivity(intent);
			finish();
		}else {
			Intent intent = new Intent();  
			intent.putExtra("", "");
			setResult(200, intent);
			finish();
		}
	}
	@Override
	protected void onResume() {
		// The first load runs on the first resume, after initWidget has already read the intent.
		if (isfirst) {
			doGetOrderInfoByNoRequest();
			isfirst = false;
		}
		super.onResume();
	}
	
	////////////////////////////////////////////获取关联订单的数据开始/////////////////////////////////
	private void getAssociateOrder() {
		// Each pass overwrites the order number, so the request carries the last ticket's number;
		// with two tickets that is the second one.
		FlightGetAssociateOrderRequest orderrequest = new FlightGetAssociateOrderRequest();
		if (btks != null && !btks.isEmpty()) {
			for (int i = 0; i < btks.size(); i++) {
				FlightBookTicketInfo flightBookTicketInfo = btks.get(i);
				orderrequest.setDdbh(flightBookTicketInfo.getDdbh());
			}
		}
		orderrequest.setYwlx("01");
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAssociateOrder(orderrequest.toXML()), new HpptRequestCallBackImpl() {
			
			// A network failure does nothing, and no payment starts.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
			
			@Override
			public String onSuccess(String json) {
				if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing()) {
					FlightGetAssociateOrderResponse orderResponse = PraseUtils.parseJson(json, FlightGetAssociateOrderResponse.class);
					// Associated orders open a chooser dialog. An empty list or an unsuccessful
					// response goes straight to paying this screen's own orders.
					if (orderResponse.isSuccess()){
						List<FlightGetAssociateOrderInfo> glddjh = orderResponse.getGlddjh();
						if (glddjh !=null && !glddjh.isEmpty()){
							final CustomDialog dialog = new CustomDialog(FlightOrderDetailActivity.this);
							View view = LayoutInflater.from(FlightOrderDetailActivity.this).inflate(R.layout.flightgetassociateorder_layout, null); 
							ListView layout_lv = (ListView) view.findViewById(R.id.flightgetassociateorder_layout_lv);
							TextView layou_payorder = (TextView) view.findViewById(R.id.flightgetassociateorder_layou_payorder);
							final FlightGetAssociateOrderInfoAdapter orderInfoAdapter = new FlightGetAssociateOrderInfoAdapter(FlightOrderDetailActivity.this, glddjh);
							layout_lv.setAdapter(orderInfoAdapter);
							// The list is sized from its measured items plus dividers and capped
							// at three quarters of the screen. For example, 3 items of 120 px with
							// 2 px dividers give 364; on a 1920 px screen the cap is 1440, so the
							// height is 364.
							int totalHeight = 0;
							for (int i = 0; i < orderInfoAdapter.getCount(); i++) {
								View listItem = orderInfoAdapter.getView(i, null, layout_lv);
								listItem.measure(0, 0);
								totalHeight += listItem.getMeasuredHeight();
							}
							
							int count = orderInfoAdapter.getCount();
							ViewGroup.LayoutParams params = layout_lv.getLayoutParams();
							int lvtalheight = totalHeight + (layout_lv.getDividerHeight() *( count - 1));
							
							int screenHeight = ScreenUtils.getScreenHeight(FlightOrderDetailActivity.this);
							if (lvtalheight > screenHeight*3/4) {
								params.height =  screenHeight*3/4;
							}else {
								params.height = lvtalheight;
							}
							
							layout_lv.setLayoutParams(params);
							layou_payorder.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Pays only the orders ticked in the adapter, then closes the
									// dialog.
									ArrayList<OrderInfo> choosedOrderInfos = orderInfoAdapter.getChoosedOrderInfos();
									payOrder(choosedOrderInfos);
									dialog.dismiss();
								}
							});
							dialog.setTitle("存在以下关联订单");
							dialog.setCustomView(view);
							dialog.showDialog();
						}else {
							noRelatedOrderPay();
						} 
					}else {
						noRelatedOrderPay();
					}	
				}
				return null;
			}
		});
	}
	/**
	 * Converts the pay entries of both responses into OrderInfo objects, outbound ones first, and
	 * pays them all; an absent response contributes nothing.
	 */
	private void noRelatedOrderPay(){
		ArrayList<OrderInfo> orderInfoList = new ArrayList<OrderInfo>();
		if (goresponse != null) {
			List<FlightPayInfo> gojgzcjh = goresponse.getJgzcjh();
			if (gojgzcjh != null && !gojgzcjh.isEmpty()) {
				for (int i = 0; i < gojgzcjh.size(); i++) {
					FlightPayInfo flightPayInfo = gojgzcjh.get(i);
					OrderInfo orderInfo = flightPayInfo.changeToOrderInfo();
					orderInfoList.add(orderInfo);
				}
			}
		}
		
		if (backresponse != null) {
			List<FlightPayInfo> backjgzcjh = backresponse.getJgzcjh();
			if (backjgzcjh != null && !backjgzcjh.isEmpty()) {
				for (int i = 0; i < backjgzcjh.size(); i++) {
					FlightPayInfo flightPayInfo = backjgzcjh.get(i);
					OrderInfo orderInfo = flightPayInfo.changeToOrderInfo();
					orderInfoList.add(orderInfo);
				}
			}
		}
		payOrder(orderInfoList);
	}
	/**
	 * The international flag picks scene type "31" and its description; otherwise "1" is used.
	 * CLLX is "1" only when the outbound base info says "1", and in every other case, including
	 * missing data, it is "2".
	 */
	private void payOrder(ArrayList<OrderInfo> payinfos){
		String SceneType = "1";
		String Introduce = "机票订单";
		if (CacheFlightCommonData.flightisinternational) {
			SceneType = "31";
			Introduce = "国际机票订单";
		}
		Intent intent = new Intent(this,WXPayEntryActivity.class);
		intent.putExtra("SceneType",SceneType);
		intent.putExtra("Introduce",Introduce);
		intent.putExtra("OrderInfos",payinfos);
		if (goresponse != null) {
			FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
			if (jbxx != null) {
				String clx = jbxx.getCllx();
				if ("1".equals(clx)) {
					intent.putExtra("CLLX", "1");
				}else {
					intent.putExtra("CLLX", "2");
				}
			}else {
				intent.putExtra("CLLX", "2");
			}
		}else {
			intent.putExtra("CLLX", "2");
		}
		startActivity(intent);
	}
	/////////////////////////////////////////////获取关联订单的数据结束/////////////////////////////////////////
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-empty approver selection from the people chooser is passed to the approval view.
		// Returning from the travel info screen with result 101 starts send-for-approval again.
		// The super call runs last, after both cases are handled.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				@SuppressWarnings("unchecked")
				ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras()
						.getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic
						.changeClkMXToApproverPeople(clmmx);
				if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()) {
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}
		}else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE) {
			if (resultCode == 101) {
				goArrroval(false);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Returns "" until the first successful refresh sets the code.
	 */
	@Override
	public String getDDLX() {
		return orderdetailOthderDdlx; 
	}
	/**
	 * Returns the order number of the first ticket, or null when btks is null or empty.
	 */
	@Override
	public String getDDBH() {
		if (btks != null && !btks.isEmpty()) { 
			for (int i = 0; i < btks.size(); i++) {
				FlightBookTicketInfo flightBookTicketInfo = btks.get(0);
				return flightBookTicketInfo.getDdbh();
			}
		}
		return null;
	}
	
	/**
	 * 以下为各种控制,取消,退票,改签,支付,送审,通过不通过等
	 */
	private void cancelOrder(){
		// Asks for confirmation first; cancel does nothing. On confirm it cancels by the outbound
		// order number. Success reloads the order, and failure returns the server text or the
		// default message.
		FlightCommonLogic.showNoticeInfoDialog(this, "提示", getResources().getString(R.string.flight_orderedit_gobackcontent), new FlightNoticeDialogInterface() {
			
			@Override
			public void confirm() {
				FlightCancelTicketOrderRequest orderRequest = new FlightCancelTicketOrderRequest();
				orderRequest.setDdbh(goresponse.getOrn());
				//取消订单
				new ProgressDialog(FlightOrderDetailActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelTicketOrder(orderRequest.toXML()), new HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						
					}
					
					@Override
					public String onSuccess(String json) {
						if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing()) {
							BaseResponse parseJson = PraseUtils.parseJson(json, BaseResponse.class);
							if (!parseJson.isSuccess()) {
								if (parseJson.getRtp() == null ){
									return "订单取消失败!";
								}else {
									return parseJson.getRtp() ;
								}
							}else {
								doGetOrderInfoByNoRequest();
							}
						}
						return null;
					}
				});
			}
			
			@Override
			public void cancel() {
				
			}
		});
	}
	/**
	 * 退票
	 */
	protected void ticketRefundHd() {
		// Always sends the voluntary-refund reason with an empty reason code, together with the
		// outbound order number, to the refund choice screen.
		FlightRefundOrEndorseReasonInfo reason = new FlightRefundOrEndorseReasonInfo();
		reason.setYysm("自愿退票");
		reason.setYybh("");
		Intent intent = new Intent(FlightOrderDetailActivity.this, FlightOrderRefundChooseActivity.class);
		intent.putExtra("ORN", goresponse.getOrn());
		intent.putExtra("refundreason", reason);
		startActivity(intent);
	};
	/**
	 * 改签
	 */
	protected void ticket_endorse_query() { 
		// Same reason setup as refund, but for endorsement. The outbound response is also stored
		// in the shared cache before the endorse choice screen opens.
		FlightRefundOrEndorseReasonInfo reason = new FlightRefundOrEndorseReasonInfo();
		reason.setYysm("自愿改签");
		reason.setYybh("");
		CacheFlightCommonData.flightgetorderinfobynoresponse = goresponse;
		Intent intent = new Intent(this, FlightOrderEndorseChooseActivity.class);
		intent.putExtra("ORN", goresponse.getOrn());
		intent.putExtra("refundreason", reason);
		startActivity(intent);
	};
	/**
	 * 送审
	 */
	public void goArrroval(boolean isneedvalidateTravel){
		
		// Lists the outbound and, when present, return order numbers, both with the current
		// order-type code. The scene argument is "31" for international orders and "1" otherwise.
		List<RelatedOrderInfo> orderinfolist = new ArrayList<RelatedOrderInfo>();
		if (goresponse != null) {
			RelatedOrderInfo orderInfo2 = new RelatedOrderInfo();
			orderInfo2.setOtp(orderdetailOthderDdlx);
			orderInfo2.setOno(goresponse.getOrn());
			orderinfolist.add(orderInfo2);
		}
		if (backresponse != null) {
			RelatedOrderInfo orderInfo2 = new RelatedOrderInfo();
			orderInfo2.setOtp(orderdetailOthderDdlx);
			orderInfo2.setOno(backresponse.getOrn());
			orderinfolist.add(orderInfo2);
		}
		CommonlyLogic.showApprovalViewShow(this, CacheFlightCommonData.flightisinternational ? "31" : "1","1", isneedvalidateTravel, orderinfolist, null, null, new OrderDetailInterface() {

			@Override
			public void refreshViewRequest() {
				// Called when the approval view wants new data; it reloads the order unless the
				// activity is finishing.
				if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing()) {
					doGetOrderInfoByNoRequest();
				}
			}

			@Override
			public void refreshCommonSendApproveInterface(
					CommonSendApproveInterface approveinterface) {
				// Kept so that onActivityResult can forward approvers picked later.
				chooseapprovepeopleinterface = approveinterface;
			}
		});
	}
	/**
	 * 选择审批人之后回调的对象
	 * @param changeClkMXToApproverPeople
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople){
		// Does nothing when no approval view has registered its interface yet.
		if (chooseapprovepeopleinterface != null) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}
	/**
	 * 审批订单通过或不通过
	 * @param isApprove
	 */
	protected void checkApprove(boolean isApprove) {
		// Approves or rejects using the order-type code, the outbound order number and bmpid. On
		// success it hides the approve and reject buttons, then reloads the order.
		TravelLogic.approveOrder(this, isApprove, new ResultImpl() {
			
			@Override
			public void onResult(boolean result) {
				if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing()) {
					if (result) {
						isfirstshowpassorunpass = true;
						doGetOrderInfoByNoRequest();
					}
				}
			}
		}, orderdetailOthderDdlx, goresponse.getOrn(), bmpid);
	}

	/**
	 * Ignored when the insurances, price rows or outbound price details are missing or empty.
	 * Otherwise it updates the row named for insurance, or appends a new one, and re-sends the
	 * list to priceFragment.
	 */
	@Override
	public void refreshInsuranceData(ArrayList<OrderDetailInsurance> insurances) {
		if (insurances!= null && !insurances.isEmpty() && orderDetailPriceDatas != null && !orderDetailPriceDatas.isEmpty() && goTicketDetailPrice != null) {
			boolean isfind = false;
			for (int i = 0; i < orderDetailPriceDatas.size(); i++) {
				PriceInfo priceInfo = orderDetailPriceDatas.get(i);
				String name = priceInfo.getName();
				// The row is found by its exact name, and the same name is given to a new row, so
				// later calls update that row instead of adding another.
				if ("保险".equals(name)) {
					isfind = true;
					setNewInsuranceInfo(insurances,priceInfo);
					priceFragment.refreshPriceData(orderDetailPriceDatas);
					break;
				}
			}
			//在arrayList中没有保险的数据
			if (!isfind) {
				PriceInfo newinfo = new PriceInfo();
				newinfo.setName("保险");
				setNewInsuranceInfo(insurances,newinfo);
				orderDetailPriceDatas.add(newinfo);
				priceFragment.refreshPriceData(orderDetailPriceDatas);
			}
		}
	}


}
