/*
 * Lets the user fill in and submit an order for one rental car product. initData reads the
 * CarModelInfo and the selected product index from the launching intent and places the vehicle,
 * trip-brief, passenger and bottom-price fragments into their layout slots. In B2G mode it also
 * places a travel-info fragment. Every onResume recomputes the price summary from the selected
 * product and attaches the submit button. Submitting validates the travel info (B2G only), builds
 * a RentCarCreateOrderRequest from the car model, the first passenger, the cached search request
 * and the special-needs text, posts it, and opens the order detail screen on success. Both the top
 * back button and the hardware back key go through the same leave-confirmation dialog.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarTransportPeopleFragment;
import cn.fenritor.android.rentcar.fragment.RentCarVehicleInfoFragment;
import cn.fenritor.android.rentcar.request.RentCarCreateOrderRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.RentCarCreateOrderResponse;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类描述：租车订单填写
 * 
 */
@ContentView(R.layout.activity_rent_car_order_edit)
public class RentCarOrderEditActivity extends BaseActivity implements CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface {

	/**
	 * Set in initData and dereferenced without null checks by refreshBottomPrice and
	 * setRequestData, so the launching intent must carry a "CarModelInfo" extra.
	 */
	CarModelInfo carModelInfo;
	@ViewInject(R.id.rent_car_order_edit_activity_topview)
	TopView mTopView;
	@ViewInject(R.id.rent_car_order_edit_activity_car_info_layout)
	LinearLayout car_info_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_set_out_layout)
	LinearLayout set_out_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_transport_people_info_layout)
	LinearLayout transport_people_info_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_bottom_price_info_layout)
	LinearLayout bottom_price_info_layout;
	@ViewInject(R.id.rent_car_order_edit_special_need_rly)
	RelativeLayout special_need_rly;
	@ViewInject(R.id.rent_car_order_edit_special_need_icon)
	ImageView special_need_icon;
	@ViewInject(R.id.rent_car_order_edit_special_need_et)
	EditText special_need_et;
	@ViewInject(R.id.rent_travel_info)
	LinearLayout rent_peisong_fapiao;
	
	/**
	 * Index into carModelInfo.getCplist() of the product being booked, from the "Position" extra
	 * (default 0). Every price, rule and product-id lookup uses it, so it must be within the
	 * list's bounds.
	 */
	public int childPosition;
	/**
	 * These fragments are created once with the activity, so later calls (refreshBottomPrice,
	 * getContacts, getCurrentTravelInfo) reach the same instances that the transaction in initData
	 * attached.
	 */
	RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
	RentCarVehicleInfoFragment rentCarVehicleInfoFragment = new RentCarVehicleInfoFragment();
	RentCarTransportPeopleFragment rentCarTransportPeopleFragment = new RentCarTransportPeopleFragment();
	TravelOrderEditVisitorInfoFragment visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();
	CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment();
	CommonOrderEditTravelinfoFragment travelinfoFragment  = new CommonOrderEditTravelinfoFragment();

	BottomPriceInfo bottomPriceInfo ;
	CustomDialog dialog;
	/**
	 * Written only by refreshJourneyPrice, and only when the delivery fragment reports
	 * booleanAccess as true.
	 */
	public CommonDeliveryTypeInfo deliveryTypeInfo; 
	public double journeyprice; 
	/**
	 * Whether the special-needs input is expanded. It starts collapsed and is flipped on each tap
	 * of special_need_rly.
	 */
	private boolean isShow = false;


	/**
	 * Rebuilt from scratch by setRequestData on every submit, so values from an earlier attempt do
	 * not carry over.
	 */
	RentCarCreateOrderRequest request;

	@Override
	public void initWidget() {
		setSwipeBackEnable(false);
		initData();
	}

	private void initData() {
		// A missing "Position" extra falls back to product 0.
		carModelInfo = (CarModelInfo) getIntent().getSerializableExtra("CarModelInfo");
		childPosition = getIntent().getIntExtra("Position", 0);
		mTopView.setTitle("填写订单");
		mTopView.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// Does not finish directly; the user must confirm in the dialog.
				backHintDialog();
				
			}
		});

		// Arguments are set before the commit below attaches the fragments, because a fragment's
		// arguments cannot be replaced once it is added and its state is saved.
		Bundle bundle= new Bundle();
		bundle.putInt("TYPE", 2);
		briefInfoFragment.setArguments(bundle);
		
		
		Bundle bundlevisitor= new Bundle();
		bundlevisitor.putInt("MODEL", 1);
		visitorInfoFragment.setArguments(bundlevisitor);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.rent_car_order_edit_activity_car_info_layout, rentCarVehicleInfoFragment).replace(R.id.rent_car_order_edit_activity_set_out_layout, briefInfoFragment).replace(R.id.rent_car_order_edit_activity_transport_people_info_layout,
				visitorInfoFragment).replace(R.id.rent_car_order_edit_activity_bottom_price_info_layout, commonBottomPriceFragment);
		// Only the B2G and B2C travel types are handled. Any other value leaves the travel-info
		// container's visibility as laid out and adds no travel-info fragment.
		if("B2G".equals(VeApplication.getAppTravelType())){
			SetViewUtils.setVisible(rent_peisong_fapiao, true);
			fragmentTransaction.replace(R.id.rent_travel_info, travelinfoFragment);
			Bundle travelinfoBundle = new Bundle();
			travelinfoBundle.putInt("TYPE", 8);
			// getCllx() must be a numeric string, or Integer.parseInt throws and the screen fails
			// to initialise.
			travelinfoBundle.putInt("SEARCHTYPE", Integer.parseInt(SpecialCache.getInstance().getProductListRequest().getCllx()));
			travelinfoFragment.setArguments(travelinfoBundle);
		}else if("B2C".equals(VeApplication.getAppTravelType())){
			SetViewUtils.setVisible(rent_peisong_fapiao, false);
		}
		fragmentTransaction.commit();

		// Toggles the special-needs editor and its arrow icon together, using isShow as the
		// current state.
		special_need_rly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isShow){
					isShow = false;
					special_need_icon.setImageResource(R.mipmap.arrrow_dowm_icon);
					SetViewUtils.setVisible(special_need_et, false);
				}else{
					isShow = true;
					special_need_icon.setImageResource(R.mipmap.arrrow_up_icon);
					SetViewUtils.setVisible(special_need_et, true);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The price summary and the trip brief are rebuilt on every return to this screen. The
		// brief is refreshed from the cached xcsm value in SpecialCache.
		refreshBottomPrice();
		briefInfoFragment.refreshView(SpecialCache.getInstance().xcsm);
	}

	/**
	 * Refreshes the vehicle and rule sections, then builds the bottom bar. The bar gets a price
	 * breakdown, a total, a title that depends on the product, and a single submit button wired to
	 * oscl.
	 */
	public void refreshBottomPrice() {
		
		// The total luggage count is the sum of the two luggage fields. For example, Xxls "2" and
		// Dxls "1" give 3. If either field is blank, the count stays 0. A non-numeric value throws
		// NumberFormatException.
		int xlzs = 0;
		if (StringUtils.isNotBlank(carModelInfo.getXxls()) && StringUtils.isNotBlank(carModelInfo.getDxls())) {
			xlzs = Integer.parseInt(carModelInfo.getXxls()) + Integer.parseInt(carModelInfo.getDxls());
		}
		rentCarVehicleInfoFragment.refreshVehicleInfo(carModelInfo.getCxtp(), carModelInfo.getCxzmc(), carModelInfo.getZws(), String.valueOf(xlzs));
		rentCarVehicleInfoFragment.refreshRuleInfo(carModelInfo.getCplist().get(childPosition).getYygz(),carModelInfo.getCplist().get(childPosition).getDdgz(),carModelInfo.getCplist().get(childPosition).getQxgz());
		bottomPriceInfo = new BottomPriceInfo();
		double totalprice = 0.0;
		
		// The breakdown is built only when getJg() is non-blank, but the amounts come from the
		// selected product's Xsjg and Fwf, not from Jg. When Jg is blank, the total stays 0.0 and
		// no breakdown is pushed to the price fragment.
		if (StringUtils.isNotBlank(carModelInfo.getJg())) {
			ArrayList<PriceInfo> currentPricelist = new ArrayList<PriceInfo>();
			PriceInfo use_car_info = new PriceInfo();
			use_car_info.setName("用车费");
			// Arith.add performs the sum, so no raw double addition is done here. For example,
			// Xsjg "300" with Fwf 20 yields the rows 300 and 20 and a total of 320.
			totalprice = Arith.add(totalprice, Double.parseDouble(carModelInfo.getCplist().get(childPosition).getXsjg()));
			use_car_info.setTotoalPrice(Double.parseDouble(carModelInfo.getCplist().get(childPosition).getXsjg()));
			currentPricelist.add(use_car_info);
			// The service-fee row is added only for a positive fee, so a zero fee produces a
			// one-row breakdown.
			if(carModelInfo.getCplist().get(childPosition).getFwf()>0){
				
				PriceInfo fuwufei = new PriceInfo();
				fuwufei.setName("服务费");
				fuwufei.setTotoalPrice(carModelInfo.getCplist().get(childPosition).getFwf());
				currentPricelist.add(fuwufei);
				totalprice = Arith.add(totalprice, carModelInfo.getCplist().get(childPosition).getFwf());
			}
			commonBottomPriceFragment.refreshPriceData(currentPricelist, "合计:");
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(totalprice));
		// Sfykj "1" labels the total as the amount payable. Any other value, including null,
		// labels it as an estimate.
		if("1".equals(carModelInfo.getCplist().get(childPosition).getSfykj())){
			
			bottomPriceInfo.setTitle("应付金额:");
		}else{
			bottomPriceInfo.setTitle("预估金额:");
		}
		
		ArrayList<GroupButton.ButtonConfig> buttonList = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig subtimbutton = new GroupButton.ButtonConfig();
		// oscl matches on this exact title, so renaming it here without changing oscl would make
		// the button do nothing.
		subtimbutton.setTitle("提交");
		buttonList.add(subtimbutton);
		bottomPriceInfo.setButtons(buttonList);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * Handles the bottom-bar button. Only the first passenger from visitorInfoFragment is used,
	 * and get(0) throws if that list is empty. In B2G mode, a null result from
	 * booleanBookOrderIsComplete means the travel info is complete and the order is sent. A
	 * non-null result sends nothing. Other modes send the order without this check.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, GroupButton.ButtonConfig buttonConfig) {
			if ("提交".equals(buttonConfig.getTitle())) {
				
				ArrayList<Contact> choosesContact =new ArrayList<Contact>();
				choosesContact.add(visitorInfoFragment.getContacts().get(0));
				
				if("B2G".equals(VeApplication.getAppTravelType())){
					BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(23, choosesContact, Integer.parseInt(SpecialCache.getInstance().getProductListRequest().getCllx()), travelinfoFragment.getCurrentTravelInfo(), RentCarOrderEditActivity.this,false);
					if (resault == null) {
						RequestNet();
					}
				}else{
					RequestNet();
				}
			}
		}
	};

	/**
	 * Builds the request and then posts its XML form through RequestForJson, using the inherited
	 * apptraveltype. The ProgressDialog shows progress while the call runs.
	 */
	private void RequestNet() {
		setRequestData();
		new ProgressDialog(this,true).startNetWork(new RequestForJson(apptraveltype).catcreateOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				RentCarCreateOrderResponse response = PraseUtils.parseJson(result, RentCarCreateOrderResponse.class);
				// On success, opens the detail screen with the returned order number as "OrderId".
				// On a business failure, shows the server's Rtp message. HTTP failures show msg
				// instead.
				if (response.isSuccess()) {
					Intent i = new Intent(RentCarOrderEditActivity.this, RentCarMeetSendOrderDetailActivity.class);
					i.putExtra("OrderId", response.getOrderNumber());
					startActivity(i);
					VeApplication.clean_acitivitys(RentCarMeetSendOrderDetailActivity.class);
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				
				ToastUtils.Toast_default(msg);
			}
		});
	}

	/**
	 * Fills the create-order request from four sources: the car model and selected product, the
	 * first passenger, the cached SearchCarProductListRequest, and the special-needs text.
	 */
	private void setRequestData() {
		request = new RentCarCreateOrderRequest();
		request.setCxid(carModelInfo.getCxid());
		request.setCpid(carModelInfo.getCplist().get(childPosition).getCpid());
		request.setCkxm(visitorInfoFragment.getContacts().get(0).getName());
		request.setCksj(visitorInfoFragment.getContacts().get(0).getPhone());
		// The passenger's employee number is sent only in B2C mode.
		if("B2C".equals(VeApplication.getAppTravelType())){
			
			request.setClkid(visitorInfoFragment.getContacts().get(0).getEmpNo());
		}
		// All trip fields (times, cities, coordinates, addresses) come from the cached search
		// request, which must be present in SpecialCache at submit time.
		SearchCarProductListRequest searchCarProductListReques= SpecialCache.getInstance().getSearchCarProductListRequest();
		
		request.setJslx(searchCarProductListReques.getJslx());
		request.setCfcs(searchCarProductListReques.getCfcs());
		request.setMdcs(searchCarProductListReques.getMdcs());
		request.setCfjd(searchCarProductListReques.getCfjd());
		request.setCfwd(searchCarProductListReques.getCfwd());
		request.setMdjd(searchCarProductListReques.getMdjd());
		request.setMdwd(searchCarProductListReques.getMdwd());
		request.setYcsj(searchCarProductListReques.getYcsj());
		request.setCfxxdz(searchCarProductListReques.getCfxxdz());
		request.setDdxxdz(searchCarProductListReques.getDdxxdz());
		// The note is sent whenever the field has text, even if the editor is currently collapsed.
		if (StringUtils.isNotBlank(special_need_et.getText().toString())) {
			request.setDdbz(special_need_et.getText().toString());
		}
		
		if("B2G".equals(VeApplication.getAppTravelType())){
			request.setCllx(SpecialCache.getInstance().getProductListRequest().getCllx());
			// Travel-purpose, project and approval fields are filled only when cllx is "1".
			// Project fields are skipped if no project is chosen.
			if("1".equals(SpecialCache.getInstance().getProductListRequest().getCllx())){
				CommonTravelInfo currentTravelInfo = travelinfoFragment.getCurrentTravelInfo();
				
				if(currentTravelInfo!=null){
					request.setClsx(currentTravelInfo.getTravelitems());
					ProjectMx projectinfo = travelinfoFragment.getCurrentTravelInfo().getCurrentProjectMx();
					if(projectinfo!=null){
						
						request.setXmmc(projectinfo.getMc());
						request.setXmdh(projectinfo.getBh());
					}
					request.setSpdh(currentTravelInfo.getApn());
				}
				
				// The cost-centre fields come from the first contact cached in SpecialCache, not
				// from visitorInfoFragment. They are set even when currentTravelInfo is null.
				request.setCbzx(SpecialCache.getInstance().getChoosesContact().get(0).getCct());
				request.setCbzxmc(SpecialCache.getInstance().getChoosesContact().get(0).getCmc());
			}
			
		}
	}
	/**
	 * The dialog is created on first use and then reused. "取消" only dismisses it, while "确定"
	 * dismisses it and finishes the activity.
	 */
	private void backHintDialog() {
		if (dialog == null) {
			dialog = new CustomDialog(RentCarOrderEditActivity.this);
			dialog.setMessage("您的订单尚未完成，是否确定要离开当前页面？");
			dialog.setLeftButton("取消", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setRightButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});
		}
		dialog.show();
	}

	/**
	 * The back key first closes the price fragment's popup if it is showing, and otherwise asks
	 * for confirmation. Returning true means the system's default back handling never runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (commonBottomPriceFragment.booleanPopWindowIsShow()) {
				commonBottomPriceFragment.dissPopWindow();
			} else {
				backHintDialog();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Callback from the delivery-info fragment. When booleanAccess is false, the previously stored
	 * price and delivery type are kept unchanged.
	 */
	@Override
	public void refreshJourneyPrice(double shownownPrice, boolean booleanAccess, CommonDeliveryTypeInfo deliveryTypeInfo) {
		if(booleanAccess){
			this.journeyprice = shownownPrice;
			this.deliveryTypeInfo = deliveryTypeInfo;
		}
	}
}
