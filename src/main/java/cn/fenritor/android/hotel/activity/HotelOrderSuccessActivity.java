/*
 * Shows the result screen after a hotel booking. The order number and success flag come from the
 * launching intent, and two info fragments are set up with a MODEL argument. Order details are
 * fetched on the first resume and on each pull-to-refresh, then pushed into the room fragment,
 * arrival-time fragment, bottom price bar and status header. Bottom-bar buttons are told apart by
 * their titles and lead to pay, send-for-approval or cancel. The approval flow stores a callback
 * interface that onActivityResult later uses to pass back the chosen approvers.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseOrderSuccessActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.fragment.HotelArraveTimeFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderRoomFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.request.OrderCancelRequest;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.CustomEditDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 酒店下单结果
 */
public class HotelOrderSuccessActivity extends BaseOrderSuccessActivity{

	private boolean bookResult;
	private String orderNumber;
	HotelOrderRoomFragment roomFragment=new HotelOrderRoomFragment();
	HotelArraveTimeFragment arraveTimeFragment=new HotelArraveTimeFragment();
	HoteOrderInfoRequest infoRequest=new HoteOrderInfoRequest();
	BottomPriceInfo priceInfo=new BottomPriceInfo();
	HotelOrderInfoResponse infoResponse;
	/**
	 * Makes sure only the first onResume loads details; later reloads come from pull-to-refresh or
	 * after a send or cancel action succeeds.
	 */
	boolean isFirstFlag=true;
	/*****************************审批***********************************************/
	private CommonSendApproveInterface chooseapprovepeopleinterface;

	@Override
	public void goBack() {
		// Back always opens the hotel order list and finishes this screen, rather than returning
		// to the booking pages.
		startActivity(new Intent(this,HotelOrderListActivity.class));
		finish();
	}

	@Override
	public void initWidget() {
		// Reads the order number first so the request and the fragments work with the current
		// order.
		initJumpData();
		Bundle roombundle=new Bundle();
		roombundle.putInt("MODEL", 1);
		roomFragment.setArguments(roombundle);
		initInformationFragment(roomFragment);
		Bundle timeBundle=new Bundle();
		timeBundle.putInt("MODEL", 2);
		arraveTimeFragment.setArguments(timeBundle);
		initInformationOtherFragment(arraveTimeFragment);
		super.initWidget();
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				// Buttons are matched by their exact title text, so the titles built by
				// getOperationButton must equal these strings.
				if("支付".equals(config.getTitle())){
					// Pay does nothing until a details response has been loaded.
					if(infoResponse!=null){
						HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderSuccessActivity.this);
					}
				} else if("送审".equals(config.getTitle())){
					// After the send succeeds the callback reloads the details. It also stores the
					// approver-selection interface that onActivityResult needs.
					HotelOrderDetailLogic.sendAppro(HotelOrderSuccessActivity.this, "03001", infoResponse, new OrderDetailInterface() {
						@Override
						public void refreshViewRequest() {
							refreshView();
						}
						@Override
						public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
							chooseapprovepeopleinterface = approveinterface;
						}
					});
				}else if("取消".equals(config.getTitle())) {
					// The request is prefilled with reason code "QT" and a default reason text;
					// the text is overwritten by what the user types.
					final OrderCancelRequest cancelRequest = new OrderCancelRequest();
					cancelRequest.setDdbh(orderNumber);
					cancelRequest.setQxyybh("QT");
					cancelRequest.setQxyyms("测试行程改变取消订单");
					HotelLogic.callSimplePormoEditDialog(HotelOrderSuccessActivity.this, "取消订单", "","取消", "确定", new HotelInter.SimpleDialogCallBack() {
						@Override
						public void execut(CustomDialog dialog) {
							if (dialog instanceof CustomEditDialog) {
								CustomEditDialog editDialog = (CustomEditDialog) dialog;
								// If checkInput fails, the dialog stays open and nothing is sent.
								if (editDialog.checkInput()) {
									cancelRequest.setQxyyms(editDialog.getEidtContent());
									dialog.dismiss();
									HotelOrderDetailLogic.cancelHotelOrder(HotelOrderSuccessActivity.this, cancelRequest, new ResultImpl() {
										@Override
										public void onResult(boolean ok) {
											// The details are reloaded only when cancellation
											// succeeds, so the buttons and status reflect the new
											// state.
											if(ok){
												refreshView();
											}
										}
									});
								}
							}
						}
					});
				}
			}
		});
	}
	/**
	 * 初始化 
	 */
	private void initJumpData() {
		orderNumber=getIntent().getStringExtra("ORDER_NUMBER");
		bookResult=getIntent().getBooleanExtra("BOOK_SUCCESS", false);
		infoRequest.setDdbh(orderNumber);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirstFlag){
			isFirstFlag=false;
			refreshView();
		}
	}
	/**
	 * 请求订单详情的数据
	 */
	private void refreshView(){
		// A failed request leaves the current view and infoResponse unchanged.
		HotelOrderDetailLogic.getHoteOrderInfo(this, infoRequest, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				
			}
			@Override
			public String onSuccess(String json) {
				// Kept in a field because the pay and send handlers read the latest response.
				infoResponse=PraseUtils.parseJson(json, HotelOrderInfoResponse.class);
				if(infoResponse.isSuccess()){
					roomFragment.refreshView(infoResponse);
					arraveTimeFragment.refreshOrderDetailShow(infoResponse.getArriveTime());
					priceInfo.setPrice(infoResponse.getTotalPrice());
					// Buttons are rebuilt from the freshly loaded order so that only actions valid
					// for its current state appear.
					priceInfo.setButtons(HotelOrderDetailLogic.getOperationButton(infoResponse, 0, false));
					refreshBootomPriceViewShow(priceInfo,HotelOrderDetailLogic.getOrderBootomPriceData(infoResponse));
					// The headline comes from the intent flag, not from the response. The first
					// argument is true only when sfdb is exactly "1".
					refreshOrderStaue("1".equals(infoResponse.getSfdb()), infoResponse.getShowDDZW(), bookResult?"下单成功":"下单失败", infoResponse.fromatHint(), infoResponse.getYdsj());
					setTopTitle(bookResult?"下单成功":"下单失败");
				}
				return null;
			}
		});
	}
	
	@Override
	public boolean isBoorSuccess() {
		return bookResult;
	}

	@Override
	public int orderType() {
		return 1;
	}

	@Override
	public String orderNumber() {
		return orderNumber;
	}
	@Override
	public void pullTorefreshView(PullToRefreshScrollView scrollView) {
		if(scrollView!=null){
			// Ends the pull animation at once; the reload then runs under its own progress dialog.
			scrollView.onRefreshComplete();
			refreshView();
		}
	}
	/**
	 * 送审时选择审批人后的回传
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Only approver-picker results that carry data are handled. The Serializable "contacts"
		// list is converted into approver entries.
		if(arg0==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE&&arg2!=null){
			ArrayList<Contact> clmmx=(ArrayList<Contact>) arg2.getExtras().getSerializable("contacts");
			List<ApproverPeopleInfo> approverinfo=CommonlyLogic.changeClkMXToApproverPeople(clmmx);
			// Forwarded only when at least one approver was converted and a send flow has stored
			// its interface.
			if(approverinfo!=null&&!approverinfo.isEmpty()&&chooseapprovepeopleinterface!=null){
				chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approverinfo);
			}
		}
		// Always delegates to super, so other request codes still reach the base class.
		super.onActivityResult(arg0, arg1, arg2);
	}
}
