/*
 * Shows the result page after a group booking and fills it from the order detail for the order
 * number passed in the "ddbh" intent extra. initWidget builds the request and places four
 * fragments into their containers. The first onResume sends the request, and its success callback
 * feeds the order and product fragments and refreshTotalOrderPriceView, which builds the price
 * breakdown and the pay and approval buttons. Those buttons go through oscl to the payment
 * activity or to the approval flow, whose refresh callback sends the request again. Going back, by
 * the top bar or the back key, opens the order list and finishes this activity.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.ticket.fragment.TicketOrderSuccessFragment;
import cn.fenritor.android.travel.fragment.TravelBookSuccessProductInfoFragment;
import cn.fenritor.android.travel.fragment.TravelOrderNumInfoFragment;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 团队预订成功
 */
@ContentView(R.layout.travel_book_success_activity)
public class TravelBookSuccessActivity extends BaseActivity {
	
	@ViewInject(R.id.travel_book_success_topview)
	TopView topView;
	@ViewInject(R.id.travel_book_success_info_lly)
	LinearLayout success_info_linearl;
	@ViewInject(R.id.travel_book_success_order_info_lly)
	LinearLayout order_info_linearl;
	@ViewInject(R.id.travel_book_success_product_info_lly)
	LinearLayout product_info_linear;
	@ViewInject(R.id.travel_book_success_bottom_price_lly)
	LinearLayout bottom_price_linearl;
	FragmentManager fragmentManager;
	/**
	 * Makes onResume send the request only on the first resume, so coming back from payment or
	 * approval does not reload the page by itself.
	 */
	private boolean isFirst = true;
	/**
	 * The fragments are created with the activity and reused, and the isAdded checks in initWidget
	 * stop each one from being attached twice.
	 */
	TicketOrderSuccessFragment successFragment = new TicketOrderSuccessFragment();
	TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
	TravelBookSuccessProductInfoFragment productInfoFragment = new TravelBookSuccessProductInfoFragment();
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	
	PriceDetailedBen priceDetailedBen;
	PriceDetailedLayout priceDetailedLayout;
	TextView adult_price_tv,adult_number_tv,child_price_tv,child_number_tv,total_price_tv;
	TravelGetTripOrdersDetailRequest request;
	/**
	 * Holds the last parsed detail, which oscl and goArrroval read; it stays null until a request
	 * has succeeded.
	 */
	TravelGetTripOrdersDetailResponse response;
	@Override
	public void initWidget() {
		request = new TravelGetTripOrdersDetailRequest();
		// The request carries the order number from the launching intent, and a missing extra
		// leaves it null.
		request.setDdbh(getIntent().getStringExtra("ddbh"));
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (!successFragment.isAdded()) {
			// Any views left in a container are removed before replace, so the fragment becomes
			// that container's only content.
			if (success_info_linearl.getChildCount() > 0) {
				success_info_linearl.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_book_success_info_lly, successFragment);
		}
		if (!orderNumInfoFragment.isAdded()) {
			if (order_info_linearl.getChildCount() > 0) {
				order_info_linearl.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_book_success_order_info_lly, orderNumInfoFragment);
		}
		
		if (!productInfoFragment.isAdded()) {
			if (product_info_linear.getChildCount() > 0) {
				product_info_linear.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_book_success_product_info_lly, productInfoFragment);
		}
		
		if (!bottomPriceFragment.isAdded()) {
			if (bottom_price_linearl.getChildCount() > 0) {
				bottom_price_linearl.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_book_success_bottom_price_lly, bottomPriceFragment);
		}
		
		// A single commit attaches all four fragments together; commit is asynchronous, so their
		// views may not exist yet when initWidget returns.
		fragmentTransaction.commit();
		initTopview();
		// Must run before refreshTotalOrderPriceView, which writes buttons and price into the
		// bottomPriceInfo created here.
		initBottomPriceInfoView();
	}
	
	private void initTopview(){
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				goBack();
			}
		});
	}
	
	/**
	 * Opens the order list instead of returning to the screen that started the booking.
	 */
	private void goBack(){
		startActivity(new Intent(this,TravelOrderListActivity.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    { 
		switch(keyCode){ 
			case KeyEvent.KEYCODE_BACK:
				// An open price popup takes the back press first: it is dismissed, the event is
				// consumed and the page stays.
				if (bottomPriceFragment.booleanPopWindowIsShow()) {
					bottomPriceFragment.dissPopWindow();
					return true;
				}else {
					// Otherwise the order list is started and this activity finished, and the
					// break still passes the key on to super.onKeyDown.
					goBack();
				}
			 break; 
			default:break; 
		}
		return super.onKeyDown(keyCode, event); 	
    } 
	
	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;
			refreshView();
		}
	}
	public void refreshView() {
		// Sends the request's XML through RequestForJson for the app's travel type while a
		// progress dialog is shown; the approval flow calls this method again as its refresh.
		new ProgressDialog(TravelBookSuccessActivity.this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripOrdersDetail(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				
			}
			@Override
			public String onSuccess(String t) {
				response = PraseUtils.parseJson(t, TravelGetTripOrdersDetailResponse.class);
				// On success all three fragments are refreshed from the same response; otherwise
				// only the getRtp message is toasted and the views keep their old data.
				if (response.isSuccess()) {
					orderNumInfoFragment.refreshView(response,0);
					productInfoFragment.refreshView(response);
					refreshTotalOrderPriceView(response);
				}else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
		});
	}
	private BottomPriceInfo bottomPriceInfo;
	private void initBottomPriceInfoView(){
		bottomPriceInfo = new BottomPriceInfo();
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
	}
	public void refreshTotalOrderPriceView(TravelGetTripOrdersDetailResponse response){
		// The counts must be numeric strings, because Integer.parseInt throws on blank or
		// non-numeric input, whereas blank prices below simply stay 0.
		int travelAdultNumber = Integer.parseInt(response.getCrrs());
		int travelChildNumber = Integer.parseInt(response.getEtrs());
		double adultPrice = 0, childPrice = 0,psf=0;
		if (StringUtils.isNotBlank(response.getCrdj())) {
			adultPrice = Double.parseDouble(response.getCrdj());
		}
		if (StringUtils.isNotBlank(response.getEtdj())) {
			childPrice = Double.parseDouble(response.getEtdj());
		}
		if (StringUtils.isNotBlank(response.getPsf())) {
			psf = Double.parseDouble(response.getPsf());
		}
		ArrayList<PriceInfo> dataList=new ArrayList<PriceInfo>();
		// Example: crrs "2", etrs "1", crdj "100", etdj "50" give 2*100 + 1*50 = 250, which is one
		// entry with an adult item and a child item.
		double basic_total_price= (travelAdultNumber*adultPrice+travelChildNumber*childPrice);
		// A zero total, from no travellers or no prices, leaves out the base-fee entry and its
		// items.
		if (basic_total_price > 0) {
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("基本团费");
			priceInfo.setTotoalPrice(basic_total_price);
			ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
			if (travelAdultNumber > 0) {
				PriceItem priceItem = new PriceItem();
				priceItem.setName("成人");
				priceItem.setTitle(false);
				priceItem.setUnitPrice(adultPrice+"");
				priceItem.setNumber(travelAdultNumber);
				fjjh.add(priceItem);
			}
			if (travelChildNumber > 0) {
				PriceItem priceItem = new PriceItem();
				priceItem.setName("儿童");
				priceItem.setTitle(false);
				priceItem.setUnitPrice(childPrice+"");
				priceItem.setNumber(travelChildNumber);
				fjjh.add(priceItem);
			}
			priceInfo.setFjjh(fjjh);
			dataList.add(priceInfo);
		}
		// The delivery-fee entry appears only when psf parses above 0, so blank psf adds nothing.
		if (psf > 0) {
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("配送费");
			priceInfo.setTotoalPrice(psf);
			dataList.add(priceInfo);
		}
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		// Each button is added only when its flag is exactly "1"; both, one or neither may show.
		if ("1".equals(response.getKzf())) {
			GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig("去支付");
			buttonConfigs.add(pay);
		}
		if ("1".equals(response.getSfxyss())) {
			GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig("送审");
			buttonConfigs.add(pay);
		}
		bottomPriceInfo.setButtons(buttonConfigs);
		// oscl is a field initializer, so it is already set here even though it is declared
		// further down.
		bottomPriceInfo.setOscl(oscl);
		bottomPriceFragment.refreshPriceData(dataList);
		// The displayed total comes from getYsje, not from summing dataList.
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getYsje()));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	
	public void goArrroval(){
		// Without a loaded response an empty order list is handed to the approval view.
		List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
		if (response != null) {
			RelatedOrderInfo ri = new RelatedOrderInfo();
			ri.setOtp("3");
			ri.setOno(response.getDdbh());
			ri.setPri(response.getYsje());
			roc.add(ri);
		}
		CommonlyLogic.showApprovalViewShow(TravelBookSuccessActivity.this,"9", "1", false, roc, null,null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				// After approval finishes, the detail is fetched again so the buttons and prices
				// reflect the new state.
				refreshView();
			}
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
			}
		});
	}
	
    GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			LogUtils.e("config_id", config.getViewId());
			// Buttons are told apart by title, so these strings must match the titles created in
			// refreshTotalOrderPriceView.
			if (config.getTitle().equals("去支付")) {
				Intent intent=new Intent(TravelBookSuccessActivity.this, WXPayEntryActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("SceneType", "9");
				// CLLX is added only for the B2G travel type.
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					bundle.putString("CLLX", response.getCllx());
				}
				ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
				OrderInfo orderInfo=new OrderInfo();
				orderInfo.setDdbh(response.getDdbh());
				orderInfo.setCpbh("0700");
				orderInfo.setDdlx("07001");
				orderInfo.setDdje(response.getYsje());
				orderInfos.add(orderInfo);
				// The payment screen receives a one-element list holding this order's number and
				// getYsje amount.
				bundle.putSerializable("OrderInfos", orderInfos);
				intent.putExtras(bundle);
				startActivity(intent);
			} else if (config.getTitle().equals("送审")) {
				goArrroval();
			}
		}
	};
	
}
