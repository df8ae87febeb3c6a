/*
 * Shows one hotel order's details and acts on it from the bottom price bar. It builds the info
 * fragment and the price bar's click handler once, then loads the order through refreshView, whose
 * success callback fills the fragment and rebuilds the price and buttons. Each button is picked by
 * its title and runs cancel, pay, send-for-approval, refund-apply or approve/reject, and most of
 * these end in another refreshView. The send-for-approval flow registers a callback that
 * onActivityResult later feeds with the chosen approvers.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.fragment.HotelOrderDetailBaseInfoFragment;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 酒店订单详情页面，订单编号由ORDER_NUMBER字段获取
 */
public class HotelOrderDetailActivity extends OrderDetailActivity {
	private HotelOrderDetailBaseInfoFragment baseInfoFragment;
	/**
	 * Holds the bottom bar's price and buttons. Its click listener is set once in initWidget,
	 * while price and buttons are replaced on each successful load.
	 */
	private BottomPriceInfo priceInfo;
	/**
	 * Its order number is set only in initJumpData, and every refreshView reuses this same
	 * request.
	 */
	public HoteOrderInfoRequest infoRequest = new HoteOrderInfoRequest();
	// 从前个页面获取的参数信息
	private int model;
	/**
	 * bpmid is only passed on to the approve/reject call in checkApprove.
	 */
	private String orderNumber,  bpmid;
	// 内部成员变量
	private HotelOrderInfoResponse infoResponse;
	/**
	 * Created on the first cancel tap and then reused for every later cancel.
	 */
	private OrderCancelRequest cancelRequest;
	/**
	 * Stays true until the first successful load. It decides whether onResume reloads and whether
	 * the fragment gets its data as arguments or through refreshView.
	 */
	private boolean isFirstFla = true;
	/**
	 * Set by the send-for-approval flow and read in onActivityResult to hand back the chosen
	 * approvers.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	/**
	 * Passed to getOperationButton when buttons are rebuilt; initJumpData overwrites it from
	 * IS_PEND, and a successful approval clears it.
	 */
	private boolean isShowSp = true;
	public HotelOrderDetailActivity() {
		super();
	}

	@Override
	public void initWidget() {
		// Must run first so the order number and mode are set before any load or button action.
		initJumpData();
		setTitleValue("订单详情");
		baseInfoFragment = new HotelOrderDetailBaseInfoFragment();
		// 底部价格配置
		priceInfo = new BottomPriceInfo();
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig button) {
				// Buttons are matched by their displayed text, so titles from getOperationButton
				// must equal these literals exactly; any other title does nothing.
				if ("取消".equals(button.getTitle())) {
					// 取消酒店订单
					if(cancelRequest == null){
						// Built once with the fixed reason code "QT"; on each confirm only the
						// description is replaced with the dialog's text.
						cancelRequest = new OrderCancelRequest();
						cancelRequest.setDdbh(orderNumber);
						cancelRequest.setQxyybh("QT");
						cancelRequest.setQxyyms("测试行程改变取消订单");
					}
					HotelLogic.callSimplePormoEditDialog(HotelOrderDetailActivity.this, "取消订单", "", "取消",
							"确定", new HotelInter.SimpleDialogCallBack() {
								@Override
								public void execut(CustomDialog dialog) {
									// Only an edit dialog whose input passes checkInput goes
									// ahead; otherwise the dialog stays open and nothing is sent.
									if (dialog instanceof CustomEditDialog) {
										CustomEditDialog ddilog = (CustomEditDialog) dialog;
										if (ddilog.checkInput()) {
											// 确认取消，进行合法校验，防止原因不填写
											cancelRequest.setQxyyms(ddilog.getEidtContent());
											dialog.dismiss();
											// 发起取消接口请求
											HotelOrderDetailLogic.cancelHotelOrder(HotelOrderDetailActivity.this,
													cancelRequest, new ResultImpl() {
														@Override
														public void onResult(boolean result) {
															if (result) {
																// 刷新订单详情
																refreshView();
															}
														}
													});
										}
									}
								}
							});
				} else if ("支付".equals(button.getTitle())) {
					//跳转到支付页面。
					HotelOrderDetailLogic.jumpPay(infoResponse,HotelOrderDetailActivity.this);
				}else if ("送审".equals(button.getTitle())) {// 送审
					// The order type from getDDLX and the loaded response drive the approval
					// submission; the callback lets it refresh this page and register the
					// approver-picker interface.
					HotelOrderDetailLogic.sendAppro(HotelOrderDetailActivity.this,
							getDDLX(), infoResponse,
							new OrderDetailInterface() {

								@Override
								public void refreshViewRequest() {
									refreshView();
								}

								@Override
								public void refreshCommonSendApproveInterface(
										CommonSendApproveInterface approveinterface) {
									chooseapprovepeopleinterface = approveinterface;
								}
							});
				} else if ("申请退款".equals(button.getTitle())) {
					// infoResponse is set here, because buttons exist only after a successful
					// load.
					Intent intent = new Intent(HotelOrderDetailActivity.this, HotelRetreatRoomApplyActivity.class);
					intent.putExtra("ORDER_NUMBER", infoResponse.getDdbh());
					intent.putExtra("ROOM_LIST", infoResponse.formatShowData());
					intent.putExtra("ROOM_NAME", infoResponse.getFxmc());
					intent.putExtra("QXGZ", infoResponse.getQxgz());
					startActivity(intent);
				} else if ("通过".equals(button.getTitle())) {// 审批通过
					// 进行审批操作,审批通过
					checkApprove(true);
				} else if ("不通过".equals(button.getTitle())) {// 审批不通过
					// 进行审批操作,审批不通过
					checkApprove(false);
				}
			}
		});
	}

	@Override
	public String getDDLX() {
		// Fixed order-type code sent with send-for-approval and approve/reject requests.
		return "03001";
	}

	@Override
	public String getDDBH() {
		return infoResponse != null ? infoResponse.getDdbh() : "";
	}

	private void initJumpData() {
		// MODEL defaults to 1 and IS_PEND to false, so a missing extra hides whatever isShowSp
		// controls.
		model = getIntent().getIntExtra("MODEL", 1);
		orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		// 初始化新的参数信息
		infoRequest.setDdbh(orderNumber);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only MODEL is re-read; orderNumber, bpmid and infoRequest keep the values from the first
		// intent.
		model = intent.getIntExtra("MODEL", 1);
		// In mode 3 the refresh is posted to this thread's looper through a Handler instead of
		// being called inline.
		if (3 == model) {
			// 审批模式下重新刷新订单详情
			new Handler().postAtTime(new Runnable() {
				@Override
				public void run() {
					refreshView();
				}
			}, 500);
		}
		// Stores the new intent so later getIntent calls return it instead of the original.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume until the first load succeeds; after that, the actions trigger
		// refreshes.
		if (isFirstFla) {
			refreshView();
		}
	}

	// 刷新显示信息
	public void refreshView() {
		HotelOrderDetailLogic.getHoteOrderInfo(this, infoRequest, new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String t) {
				infoResponse = PraseUtils.parseJson(t, HotelOrderInfoResponse.class);
				if (infoResponse.isSuccess()) {
					// On the first success the response goes to the fragment through arguments
					// before initView attaches it; later loads push it into the fragment directly.
					if (isFirstFla) {
						isFirstFla = false;
						Bundle bundle = new Bundle();
						bundle.putSerializable("HotelOrderInfoResponse", infoResponse);
						baseInfoFragment.setArguments(bundle);
					} else {
						baseInfoFragment.refreshView(infoResponse);
					}
					priceInfo.setPrice(infoResponse.getTotalPrice());
					// The price-data bar is shown first, then replaced by priceInfo carrying the
					// new price and buttons.
					refreshBootomPriceViewShow(HotelOrderDetailLogic.getOrderBootomPriceData(infoResponse));
					priceInfo.setButtons(HotelOrderDetailLogic.getOperationButton(infoResponse, model, isShowSp));
					refreshBootomPriceViewShow(priceInfo);
					// Flags are derived from strings: bxxz "1" gives true, anything else false;
					// vipzt "3" gives true, while blank or "5" gives false.
					initView(baseInfoFragment, "1".equals(infoResponse.getBxxz()), infoResponse.getFppsxx(),
							infoResponse.getTravelInfos(),
							StringUtils.isNotBlank(infoResponse.getVipzt()) && !"5".equals(infoResponse.getVipzt()));
				} else {
					// A response that parsed but reports failure is still handed to the fragment,
					// which it assumes is already set up.
					baseInfoFragment.refreshView(infoResponse);
				}
				return null;
			}

			// A network failure leaves the page and its state unchanged.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pdailog) {
			}
		});

	}

	/**
	 * sftg true approves the order and false rejects it; on success isShowSp is cleared before the
	 * reload, so the buttons are rebuilt with it off.
	 */
	protected void checkApprove(final boolean sftg) {
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {
			@Override
			public void onResult(boolean returnvalue) {
				if (returnvalue) {
					isShowSp = false;
					refreshView();
				}
			}
		},getDDLX(), orderNumber, bpmid);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only the approver-picker result: its contacts are converted, and the list goes
		// on only if it is non-empty and an interface was registered.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE && data != null) {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			ArrayList<Contact> clmmx = (ArrayList) data.getExtras().getSerializable("contacts");
			List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
			if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()
					&& chooseapprovepeopleinterface != null) {
				chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
			}
		}
		// The superclass sees the result after this class has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
