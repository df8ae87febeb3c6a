/*
 * An Android screen shown after a scenic-ticket order is placed. It lays out four fragments
 * (booking success, order status, ticket info and a bottom price bar) in one transaction, then on
 * every resume re-reads the "OrderId" extra and queries the order detail service. A successful
 * response fills the status and ticket fragments and goes to initPriceData, which stores it in
 * deailsResponse and builds the price rows and at most one action button. The shared oscl listener
 * sends "支付" to the payment flow and "送审" to goArrroval. Leaving through the top-bar back button
 * or the back key opens the order list rather than the previous screen.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.fragment.TicketOrderDeailsStateFragment;
import cn.fenritor.android.ticket.fragment.TicketOrderDeailsTicketInfoFragment;
import cn.fenritor.android.ticket.fragment.TicketOrderSuccessFragment;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.TicketOrderDeailsRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_order_success)
public class TicketOrderSuccessActivity extends BaseActivity{
	@ViewInject(R.id.ticket_order_success_topview)
	TopView order_success_topview;
	@ViewInject(R.id.deails_order_success_lly)
	LinearLayout order_success_lly;//预订成功
	@ViewInject(R.id.deails_order_info_lly)
	LinearLayout order_info_lly;//订单状态
	@ViewInject(R.id.deails_retire_rule_lly)
	LinearLayout retire_rule_lly;//门票信息
	@ViewInject(R.id.deails_pay_button_lly)
	LinearLayout pay_button_lly;//按钮
	
	TicketOrderSuccessFragment ticketOrderSuccessFragment;//预订成功
	TicketOrderDeailsStateFragment deailsStateFragment;//订单状态
	TicketOrderDeailsTicketInfoFragment ticketMessageFragment;//门票信息
	CommonBottomPriceFragment commonBottomPriceFragment;//共用的下部Button按钮
	/**
	 * Set only in initPriceData from the latest successful detail response and read by the button
	 * handlers; it is null until the first load succeeds.
	 */
	TicketOrderDeailsResponse deailsResponse;//订单详情获取到的请求数据
	/**
	 * Re-read from the launching intent on each loadData call.
	 */
	String orderId;



	@Override
	public void initWidget() {
		initData();
	}
	
	private void initData(){
		order_success_topview.setTitle("预订成功");
		order_success_topview.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				onFinish();
			}
		});
		
		// All four fragment replacements go into this single transaction, so they are applied
		// together.
		FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();

		ticketOrderSuccessFragment = new TicketOrderSuccessFragment();
		// A fragment created on the line above is never already added, so this branch always runs;
		// any stale child views in the container are cleared before the replace.
		if (!ticketOrderSuccessFragment.isAdded()) {
			if (order_success_lly.getChildCount() > 0)
				order_success_lly.removeAllViews();
			fragmentTransaction.replace(R.id.deails_order_success_lly,
					ticketOrderSuccessFragment);
		}
		
		deailsStateFragment = new TicketOrderDeailsStateFragment();
		if (!deailsStateFragment.isAdded()) {
			if (order_info_lly.getChildCount() > 0)
				order_info_lly.removeAllViews();
			fragmentTransaction.replace(R.id.deails_order_info_lly,
					deailsStateFragment);
		}
		
		ticketMessageFragment=new TicketOrderDeailsTicketInfoFragment();
		if (!ticketMessageFragment.isAdded()) {
			if (retire_rule_lly.getChildCount() > 0)
				retire_rule_lly.removeAllViews();
			fragmentTransaction.replace(R.id.deails_retire_rule_lly,
					ticketMessageFragment);
		}
		
		commonBottomPriceFragment=new CommonBottomPriceFragment();
		if (!commonBottomPriceFragment.isAdded()) {
			if (pay_button_lly.getChildCount() > 0)
				pay_button_lly.removeAllViews();
			fragmentTransaction.replace(R.id.deails_pay_button_lly,
					commonBottomPriceFragment);
		}
		
		// commit() is scheduled rather than immediate; the fragments receive data only later, from
		// the network callback started in onResume.
		fragmentTransaction.commit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Because loading happens here and not in initWidget, returning to this screen from
		// another activity refetches the order and rebuilds the price bar.
		loadData();
	}

	public void loadData(){
		Intent intent=getIntent();
		// The same "OrderId" key is used when goArrroval opens the detail screen; a missing extra
		// is passed on as null.
		orderId=intent.getStringExtra("OrderId");
		TicketOrderDeailsRequest orderDeailsRequests=new TicketOrderDeailsRequest();
		orderDeailsRequests.setDdbh(orderId);
		ProgressDialog progressDialog=new ProgressDialog(this, true, true);
		RequestForJson forJson=new RequestForJson(VeApplication.getAppTravelType());
		progressDialog.startNetWork(forJson.SCENERY_B2C_querySceneryOrderDetail(orderDeailsRequests.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				Log.e("response", result);
				TicketOrderDeailsResponse detailsResponse=PraseUtils.parseJson(result, TicketOrderDeailsResponse.class);
				// When the service reports failure, only its rtp message is shown and the
				// fragments keep their previous content.
				if (detailsResponse.isSuccess()) {
					if ("B2C".equals(apptraveltype)) {
						deailsStateFragment.setValue(0, detailsResponse.getDdbh(), detailsResponse.getCj_datetime(), detailsResponse.getDdztmc(), null, null);
					}else if ("B2G".equals(apptraveltype)) {
						deailsStateFragment.setValue(0, detailsResponse.getDdbh(), detailsResponse.getCj_datetime(), detailsResponse.getDdztmc(), detailsResponse.getCllx(),detailsResponse.getSpdx().getSpztmc());
					}
					// The ticket count gets the "张" suffix, so "3" is shown as "3张".
					ticketMessageFragment.refreshView(0, detailsResponse.getCpmc(),detailsResponse.getLyrq(),detailsResponse.getMpsl()+"张",detailsResponse.getRyfs(),detailsResponse.getTgsm(),0);
					
					initPriceData(detailsResponse);
				}else {
					ToastUtils.Toast_default(detailsResponse.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				
			}
		});
	}
	
	/**
	 * The price rows and the button list are built from one response, and deailsResponse is saved
	 * first so the buttons can use it when clicked.
	 */
	private void initPriceData(TicketOrderDeailsResponse priceDetailsResponse){
		deailsResponse=priceDetailsResponse;
		BottomPriceInfo bottomPriceInfo=new BottomPriceInfo();
		ArrayList<PriceInfo> data=formatPriceData(priceDetailsResponse);//格式化价格与元数据
		
		//添加价格数据
		commonBottomPriceFragment.refreshPriceData(data);
		// ddjgjh is turned into a string before formatting, so the bar shows the order total from
		// the response, not a sum of the rows built below.
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(priceDetailsResponse.getDdjgjh()+""));
		
		//添加按钮
		ArrayList<GroupButton.ButtonConfig> buttonConfigs=new ArrayList<GroupButton.ButtonConfig>();
		// Payment takes priority. Only when canPay is not "1" and the app is B2G does sfxysp "1"
		// add a send-for-approval button. Otherwise no buttons or listener are set and the bar
		// shows only the price.
		if ("1".equals(priceDetailsResponse.getCanPay())) {//判断当前是否可以支付
			final GroupButton.ButtonConfig orderNow=new GroupButton.ButtonConfig("支付");
			buttonConfigs.add(orderNow);
			bottomPriceInfo.setButtons(buttonConfigs);
			bottomPriceInfo.setOscl(oscl);
		}else if("B2G".equals(apptraveltype)){
			if ("1".equals(priceDetailsResponse.getSpdx().getSfxysp())) {//是否可以送审
				final GroupButton.ButtonConfig send = new GroupButton.ButtonConfig("送审");
				buttonConfigs.add(send);		
				bottomPriceInfo.setButtons(buttonConfigs);
				bottomPriceInfo.setOscl(oscl);
			}
		}
		
		// Applied in every case, whether or not a button was added.
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	
	/**
	 * Rows are added in a fixed order: the ticket fare only if qprjh has entries, the service fee
	 * only for B2G, and the delivery fee only when fpdx is present and psf is not blank. mpsl and
	 * dddj must be numeric strings or parsing throws NumberFormatException.
	 */
	private ArrayList<PriceInfo> formatPriceData(TicketOrderDeailsResponse priceDetailsResponse){
		ArrayList<PriceInfo> priceInfoArrayList=new ArrayList<PriceInfo>();
		ArrayList<OrderDetailsTicketHolders> listContact=priceDetailsResponse.getQprjh();//取票人
		if (listContact != null && !listContact.isEmpty()) {//添加票价明细
			// The total is the ticket count (mpsl) times the unit price, e.g. 3 tickets at "45.5"
			// gives 136.5. The detail row below uses the same mpsl count.
			double allTicketPrice=Arith.mul(Integer.parseInt(priceDetailsResponse.getMpsl()), Double.parseDouble(priceDetailsResponse.getDddj()));//门票总金额
			PriceInfo adultTiketPrice = new PriceInfo();
			adultTiketPrice.setName("票价");//票价
			adultTiketPrice.setTotoalPrice(allTicketPrice);
			ArrayList<PriceItem> adultTiketPriceList = new ArrayList<PriceItem>();
			// A single item holds the product name, unit price and ticket count that the fare
			// row's total was computed from.
			PriceItem adultticketPrice = new PriceItem();
			adultticketPrice.setName(priceDetailsResponse.getCpmc());//产品名称
			adultticketPrice.setUnitPrice(priceDetailsResponse.getDddj());
			adultticketPrice.setNumber(Integer.parseInt(priceDetailsResponse.getMpsl()));
			adultTiketPriceList.add(adultticketPrice);
			adultTiketPrice.setFjjh(adultTiketPriceList);

			priceInfoArrayList.add(adultTiketPrice);
		}
		
		//添加服务费
		if ("B2G".equals(apptraveltype)) {
			PriceInfo servicePrice=new PriceInfo();
			servicePrice.setName("服务费");
			servicePrice.setTotoalPrice(priceDetailsResponse.getFwf());
			priceInfoArrayList.add(servicePrice);
		}
		
		//判断是否是快递发票
		if (priceDetailsResponse.getFpdx()!=null && StringUtils.isNotBlank(priceDetailsResponse.getFpdx().getPsf())) {//快递发票
			PriceInfo amoutPrice=new PriceInfo();
			amoutPrice.setName("配送费");
			// psf is parsed from text, so "10" becomes 10.0; blank values were excluded by the
			// check above.
			amoutPrice.setTotoalPrice(Double.parseDouble(priceDetailsResponse.getFpdx().getPsf()));//配送费
			priceInfoArrayList.add(amoutPrice);
		}
		
		
		return priceInfoArrayList;
	}
	
	/**
	 * 按钮的点击事件
	 */
	GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {
		
		// Clicks are routed by the button's title text, so these strings must match the titles
		// built in initPriceData exactly.
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			LogUtils.e("config_id", config.getViewId());
			if (config.getTitle().equals("支付")) {
				// The popup is closed before leaving, and the activity finishes so the back key
				// does not return to this order screen.
				commonBottomPriceFragment.dissPopWindow();
				TicketLogic.payJump(deailsResponse,TicketOrderSuccessActivity.this);
				finish();
			}else if ("送审".equals(config.getTitle())) {
				goArrroval();
			}
		}
	};
	
	
	
	/**
	 * Builds one related-order entry from the loaded response (service fee as text, order number,
	 * total), or an empty list if nothing has loaded yet, and opens the shared approval view with
	 * it.
	 */
	public void goArrroval(){
		List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
		if(deailsResponse!=null){
			RelatedOrderInfo ri = new RelatedOrderInfo();
			ri.setFee(String.valueOf(deailsResponse.getFwf()));
			ri.setOtp("08001");
			ri.setOno(deailsResponse.getDdbh());
			ri.setPri(deailsResponse.getDdjgjh());
			roc.add(ri);
		}
		CommonlyLogic.showApprovalViewShow(this, "10", "1", false, roc, null, null, new OrderDetailInterface() {
			
			@Override
			public void refreshViewRequest() {
				// After approval is submitted, the order detail screen is opened for the same
				// order number and this screen closes.
				Intent intent=new Intent(TicketOrderSuccessActivity.this,TicketOrderDeailsActivity.class);
				intent.putExtra("OrderId", deailsResponse.getDdbh());
				startActivity(intent);
				finish();
			}
			
			@Override
			public void refreshCommonSendApproveInterface(
					CommonSendApproveInterface approveinterface) {
				
			}
		});
	}

	/**
	 * Used by both the top-bar back button and the back key, so leaving always opens the order
	 * list with tag 1 and closes this screen.
	 */
	private void onFinish(){
		Intent intent=new Intent(TicketOrderSuccessActivity.this, TicketOrderListActivity.class);
		intent.putExtra("tag", 1);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// When the price popup is open, the first back press only closes it and the key event
			// is consumed. Otherwise onFinish runs and the event still goes on to super.onKeyDown.
			if (commonBottomPriceFragment.booleanPopWindowIsShow()) {
				commonBottomPriceFragment.dissPopWindow();
				return true;
			} else {
				onFinish();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
