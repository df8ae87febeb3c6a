/*
 * Shows the detail of one ticket refund, identified by the RetireId extra, through
 * OrderDetailActivity with a single TicketOrderRefundDetailFragment. On resume, until a successful
 * response arrives, it sends the refund number as tpdh and parses the reply into
 * EditTicketResponse. The response goes to the fragment as arguments before the fragment is
 * attached, or through refreshFragment after it is attached. refreshBottomPrice builds the price
 * rows and bottom bar; with MODEL 2 and IS_PEND it adds approve/reject buttons that call
 * TravelLogic.approveOrder and reload on success. Back behaviour depends on MODEL: it either
 * finishes or reopens the order list on the refund tab.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.fragment.TicketOrderRefundDetailFragment;
import cn.fenritor.android.ticket.request.EditTicketRequest;
import cn.fenritor.android.ticket.response.EditTicketResponse;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 门票库退票详情
 */
public class TicketOrderRefundDetailActivity extends OrderDetailActivity {

	// 退票单号
	String retireId;
	/**
	 * One instance is made per activity and reused across reloads; isAdded tells the first load
	 * apart from later ones.
	 */
	TicketOrderRefundDetailFragment baseFragment;
	/**
	 * From the MODEL extra, default 1 (opened from the refund list); 2 together with isShowSp
	 * shows the approval buttons.
	 */
	private int model;
	private String bpmid;
	/**
	 * The initializer is overwritten in initData by IS_PEND, whose default is false.
	 */
	private boolean isShowSp = true;

	EditTicketResponse editResponse;
	/**
	 * Stays true until a successful response, so onResume retries after a failed reply but does
	 * not refetch after a success.
	 */
	private boolean isFirstFla;

	public TicketOrderRefundDetailActivity() {
		super();
		this.baseFragment = new TicketOrderRefundDetailFragment();
		this.isFirstFla = true;
	}

	@Override
	public void initWidget() {
		initData();
	}

	private void initData() {
		model = this.getIntent().getIntExtra("MODEL", 1);
		bpmid = this.getIntent().getStringExtra("BPMID");
		isShowSp = this.getIntent().getBooleanExtra("IS_PEND", false);
		retireId = getIntent().getStringExtra("RetireId");
		setTitleValue("退票详情");
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 网络请求数据
		if (isFirstFla) {
			loadRetireData();
		}
	}

	public void loadRetireData() {

		// 封装请求信息
		EditTicketRequest editRequest = new EditTicketRequest();
		// getDDBH returns retireId, so the RetireId extra must be present before onResume runs.
		editRequest.setTpdh(getDDBH());

		// 设置Xutiles框架的回调函数
		RequestForJson request = new RequestForJson(
				VeApplication.getAppTravelType());
		ProgressDialog progress = new ProgressDialog(this);
		progress.startNetWork(
				request.SCENERY_B2C_queryRefundOrderDetail(editRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						editResponse = PraseUtils.parseJson(json,
								EditTicketResponse.class);

						if (editResponse.isSuccess()) {
							// 第一次加载，传递退票响应参数
							if (!baseFragment.isAdded()) {
								isFirstFla = false;
								Bundle baseBundle = new Bundle();
								baseBundle.putSerializable("EditTicketResponse", editResponse);
								baseFragment.setArguments(baseBundle);

							} else {
								isFirstFla = false;
								baseFragment.refreshFragment(editResponse);
							}

							// 初始化视图
							initView(baseFragment, false, null, null, false);

						} else {
							// 传递退票响应参数
							Bundle baseBundle = baseFragment.getArguments();
							// A failed reply is still placed in the fragment's arguments, and
							// isFirstFla stays true, so the next resume requests again.
							if (baseBundle == null) {
								baseBundle = new Bundle();
								baseFragment.setArguments(baseBundle);
							}
							baseBundle.putSerializable("EditTicketResponse",
									editResponse);

							// 初始化视图
							initView(baseFragment, false, null, null, false);
						}

						return null;
					}

					@Override
					public void onFailure(HttpException e, String errorMsg,
							ProgressDialog progress) {

					}
				});

	}

	// 设置底部价格栏
	public void refreshBottomPrice(EditTicketResponse editResponse) {

		// A B2G response whose cllx is "2" drops the approval and travel sections.
		if ("B2G".equals(apptraveltype) && "2".equals(editResponse.getCllx())) {
			removeFragment(getApprovalFragment());
			removeFragment(getTravelFragment());
		}

		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();

		ArrayList<PriceInfo> data = formatPriceData(editResponse);

		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();

		// Both conditions are required: an approval entry (MODEL 2) and a still-pending item.
		if (2 == model && isShowSp) {
			buttons.add(new GroupButton.ButtonConfig("不通过"));
			buttons.add(new GroupButton.ButtonConfig("通过"));
		}

		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(oscl);
		// The price rows are set first, then the bar itself through the other overload.
		refreshBootomPriceViewShow(data);

		bottomPriceInfo.setPrice(editResponse.getYtje());
		bottomPriceInfo.setIsviewheightmatch_parent(true);

		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * 审批按钮点击事件
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View view, GroupButton.ButtonConfig button) {
			// Matches on button title, so these strings must equal the titles added in
			// refreshBottomPrice.
			if ("通过".equals(button.getTitle())) {
				checkApprove(true);

			} else if ("不通过".equals(button.getTitle())) {
				checkApprove(false);
			}
		};
	};

	protected void checkApprove(boolean sftg) {
		// 判断审批通过/不通过, 审批成功则刷新详情页面，隐藏底部审批按钮
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {

					@Override
					public void onResult(boolean result) {
						if (result) {
							loadRetireData();
							// Cleared after a successful approval so that later bottom bars are
							// built without the approval buttons.
							isShowSp = false; // 隐藏审批按钮
						}
					}

				}, "08002", editResponse.getDdbh(), bpmid);
	}

	/**
	 * 格式化价格信息
	 */
	private ArrayList<PriceInfo> formatPriceData(EditTicketResponse response) {
		// Also keeps the response in the field that checkApprove reads ddbh from.
		this.editResponse = response;

		// 价格详情的集合
		ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<PriceInfo>();

		// 票价
		ArrayList<OrderDetailsTicketHolders> listContact = response.getQprjh();
		if (listContact != null && !listContact.isEmpty()) {
			// 联系人数量 × 单价
			double allTicketPrice = Arith.mul(listContact.size(),
					Double.parseDouble(response.getDddj()));

			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("票价");
			priceInfo.setTotoalPrice(allTicketPrice);

			ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
			PriceItem item = new PriceItem();
			item.setName(response.getCpmc());
			item.setUnitPrice(response.getDddj());
			item.setNumber(listContact.size());
			itemArrayList.add(item);
			priceInfo.setFjjh(itemArrayList);
			priceInfoArrayList.add(priceInfo);
		}

		// B2G退票手续费
		if ("B2G".equals(apptraveltype)) {
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("退票手续费");
			// Negated so the fee shows as a deduction, e.g. tpsxf "10" becomes -10.0.
			servicePriceInfo.setTotoalPrice(-Double.parseDouble(response
					.getTpsxf()));
			priceInfoArrayList.add(servicePriceInfo);
		}

		// 配送费
		if (response.getFpdx() != null) {
			if (StringUtils.isNotBlank(response.getFpdx().getPsf())) {
				PriceInfo servicePriceInfo = new PriceInfo();
				servicePriceInfo.setName("配送费");
				servicePriceInfo.setTotoalPrice(Double.parseDouble(response
						.getFpdx().getPsf()));
				priceInfoArrayList.add(servicePriceInfo);
			}
		}

		return priceInfoArrayList;
	}

	@Override
	public String getDDLX() {
		return OrderLogic
				.getOrderDetailOrderTypeCode("门票退单");
	}

	@Override
	public String getDDBH() {
		return retireId;
	}

	private void onFinish() {
		if (1 == model) {
			// 从退票列表来
			finish();
		} else {
			// 从通知或待办进入
			Intent intent = new Intent(this, TicketOrderListActivity.class);
			// Opens the list on the refund tab; tag 1 sends the list's back action to the member
			// center.
			intent.putExtra("CurrentPage", 1);
			intent.putExtra("tag", 1);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitys(TicketOrderRefundDetailActivity.class);
		}
	}

	// 返回键与顶部返回按钮同样处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onFinish();
			break;
		}
		// Always consumes the key, so super never handles back and every back press goes through
		// onFinish.
		return true;
	}

}
