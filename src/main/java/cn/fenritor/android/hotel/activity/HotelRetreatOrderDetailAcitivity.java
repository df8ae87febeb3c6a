/*
 * Shows the detail of a hotel refund order and lets an approver pass or reject it. initWidget
 * reads the intent extras and sets up the title, the price bar and the base fragment. Each
 * onResume fetches the refund detail until one load succeeds. The first success hands the response
 * to the fragment through its arguments and initView; later loads call the fragment's refreshView.
 * Approving or rejecting goes through TravelLogic, then hides the approval buttons and reloads.
 */
package cn.fenritor.android.hotel.activity;

import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.fragment.HotelRetreatOrderDetailBaseFragment;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.request.HoteRefundOrderInfoRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelRetreatOrderDetailAcitivity extends OrderDetailActivity{
	HoteRefundOrderInfoRequest orderInfoRequest=new HoteRefundOrderInfoRequest();
	/**
	 * Replaced in initJumpData by the MODEL extra, with 1 as the default; it is passed to
	 * getOperationButton.
	 */
	private int model=0;
	private String orderNumber;
	private String bpmid;
	//是否显示审批
	private boolean isShowSp=true;
	private BottomPriceInfo priceInfo;
	private HotelRetreatOrderDetailBaseFragment baseFragment;
	@Override
	public void initWidget() {
		initJumpData();
		setTitleValue("退款详情");
		priceInfo=new BottomPriceInfo();
		priceInfo.setTitle("应退合计");
		refreshBootomPriceViewShow(priceInfo);
		baseFragment=new HotelRetreatOrderDetailBaseFragment();
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				if("通过".equals(config.getTitle())){
					checkApprove(true);
				}else if("不通过".equals(config.getTitle())){
					checkApprove(false);
				}
			
			}
		});
	}
	/**
	 * 审批退款
	 */
	protected void checkApprove(boolean sftg) {
		TravelLogic.approveOrder(HotelRetreatOrderDetailAcitivity.this,
				sftg, new ResultImpl() {
					@Override
					public void onResult(boolean ok) {
						if (ok) {
							// Once the approval succeeds, the reload builds the buttons with false
							// so the approval actions disappear.
							isShowSp=false;
							refreshView();
						}
					}
				}, "4", orderNumber, bpmid);
	}

	/**
	 * 初始化数据
	 */
	private void initJumpData() {
		model=getIntent().getIntExtra("MODEL", 1);
		bpmid=getIntent().getStringExtra("BPMID");
		orderNumber=getIntent().getStringExtra("ORDER_NUMBER");
		isShowSp=getIntent().getBooleanExtra("IS_PEND", false);
		orderInfoRequest.setTddh(orderNumber);
	}

	@Override
	public String getDDLX() {
		return "03002";
	}

	@Override
	public String getDDBH() {
		// Reads the intent again; this gives the same value as orderNumber.
		return getIntent().getStringExtra("ORDER_NUMBER");
	}

	private boolean isFirstFlag=true;
	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared only on a successful response, so every resume retries until a load
		// succeeds.
		if(isFirstFlag){
			refreshView();
		}
	}
	/***********************请求退款详情************************************/
	public void refreshView(){
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHoteRefundOrderInfo(orderInfoRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}

			@Override
			public String onSuccess(String json) {
				HoteRefundOrderInfoResponse response=PraseUtils.parseJson(json, HoteRefundOrderInfoResponse.class);
				if(response.isSuccess()){
					// On the first success the response goes into the fragment's arguments before
					// initView attaches it. Afterwards the already attached fragment is refreshed
					// directly.
					if(isFirstFlag){
						isFirstFlag=false;
						Bundle baseBundle=new Bundle();
						baseBundle.putSerializable("HoteRefundOrderInfoResponse", response);
						baseFragment.setArguments(baseBundle);
					}else{
						baseFragment.refreshView(response);
					}
					// When the refund amount is blank, a notice that the amount depends on review
					// is shown instead of a price.
					if(StringUtils.isNotBlank(response.getYtje())){
						priceInfo.setPrice(response.getYtje());
					}else{
						priceInfo.setPricenotice("具体金额以实际审核为准");
					}
					refreshBootomPriceViewShow(priceInfo);
					priceInfo.setButtons(HotelOrderDetailLogic.getOperationButton(response, model, isShowSp));
					// The last argument is true only when vipzt is non-blank and not "5".
					initView(baseFragment, false, null, null,StringUtils.isNotBlank(response.getVipzt())&&!"5".equals(response.getVipzt()));
				}else{
					// Non-success responses are still handed to the fragment.
					baseFragment.refreshView(response);
				}
				return null;
			}
		});
	}
}
