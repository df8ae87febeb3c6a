/*
 * Shows the detail of a train ticket change order and the actions that can be taken on it.
 * request() fetches the detail by the order number taken from the intent, keeps it in response,
 * and either builds the screen around the single fragment or refreshes that fragment.
 * refreshBottomView turns the order's flags into a price breakdown and a row of bottom buttons,
 * whose titles the shared listener oscl maps to cancel, confirm, approve, send for approval, pay
 * or refund. A successful confirm, cancel or approval calls request() again to reload the current
 * state.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.SearchTrainGqDetailRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainChangeOrderDetailsFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.TrainEndorseConfirmRequest;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 改签详情
 */
public class TrainEndorseOrderDetailsActivity extends OrderDetailActivity {

	/**
	 * Taken from the "MODEL" extra, default 1: 2 enables the approve and reject buttons together
	 * with isShowSp, and 3 makes back navigation go to the order list instead of simply finishing.
	 */
	private int model;//业务逻辑判断
	private String bpmid;//用户审批
	private String orderId;
	SearchTrainGqDetailResponse response;
	/**
	 * The initial true is overwritten in initData by the "IS_PEND" extra, default false, and it is
	 * cleared after a successful approval so later bottom refreshes leave out the approve and
	 * reject buttons.
	 */
	private boolean isShowSp =true;//是否显示审批按钮
	/**
	 * One fragment instance is reused: it gets its data through arguments only before it is added,
	 * and through refreshFragmentData after that.
	 */
	TrainChangeOrderDetailsFragment baseFragment = new TrainChangeOrderDetailsFragment();
	/**
	 * Stays true until the first successful response, so onResume keeps retrying after a failed or
	 * unanswered load but does not refetch once the screen has been built.
	 */
	private boolean isFirstFla = true;//是否需要加载Fragment
	/**
	 * Null until the callback passed in goArrroval stores it; onActivityResult pushes chosen
	 * approvers through it.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;//接收回调接口
	
	@Override
	public void initWidget() {
		setTitleValue("改签详情");
		setDoBack(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				onFinish();
			}
		});
		// Fills orderId, which getDDBH returns and request() sends as the change order number.
		initData();
	}

	private void initData() {
		model = getIntent().getIntExtra("MODEL", 1);//获取调用业务，1:查看列表
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);//如果有这参数默认处理待审批状态
		orderId = getIntent().getStringExtra("Orderid");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Once isFirstFla is false, reloads happen only through explicit request() calls from the
		// action handlers.
		if(isFirstFla){
			request();
		}
	}
	public void request() {
		SearchTrainGqDetailRequest request = new SearchTrainGqDetailRequest();
		request.setGqdh(getDDBH());
		ProgressDialog dialog=new ProgressDialog(this, true);
		dialog.startNetWork(new RequestForJson(apptraveltype).searchTrainGqDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// Replaces the shared response on every successful call, so every button handler
				// acts on the most recent server state.
				response = PraseUtils.parseJson(json,SearchTrainGqDetailResponse.class);
				if(response.isSuccess()){
					if(isFirstFla){
						isFirstFla = false;
						// For initView, the second argument is true when the insurance list bxjh
						// is non-empty, and the last is true only when clxx.cllx is "1" and
						// ddxx.spzt is not "5".
						Bundle baseBundle = new Bundle();
						baseBundle.putSerializable("SearchTrainGqDetailResponse", response);
						// Fragment arguments can only be set before the fragment is attached, so
						// an already added fragment receives the data through refreshFragmentData
						// instead.
						if(!baseFragment.isAdded())
							baseFragment.setArguments(baseBundle);
						else
							baseFragment.refreshFragmentData(response);
						//初始化View
						initView(baseFragment, response.getBxjh()!=null&&!response.getBxjh().isEmpty(), null,response.formatTrainTravelInfo(),
								response.getClxx()!=null&&"1".equals(response.getClxx().getCllx())&&!"5".equals(response.getDdxx().getSpzt())?true:false);
					}else{
						baseFragment.refreshFragmentData(response);
					}
				}else{
					// When the server reports failure, the screen is still built, with every
					// optional part turned off; isFirstFla stays true, so the next onResume
					// retries.
					Bundle baseBundle = new Bundle();
					baseBundle.putSerializable("SearchTrainGqDetailResponse", response);
					if(!baseFragment.isAdded())
						baseFragment.setArguments(baseBundle);
					//初始化View
					initView(baseFragment, false, null,null,false);
				}
				return null;
			}
			
			// Network failure is ignored here, leaving isFirstFla true for a retry on the next
			// resume.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}
	/**
	 * 刷新底部View
	 */
	public void refreshBottomView(SearchTrainGqDetailResponse response){
		// Stores the given response so that the button handlers and goArrroval use the same data
		// that is shown.
		this.response = response;
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		// The price breakdown is shown first, then the BottomPriceInfo built below with its
		// buttons and total.
		ArrayList<PriceInfo> data = formatPriceData(response);
		refreshBootomPriceViewShow(data);
		// Each flag appends to this one list, so the buttons appear in the order 不通过, 通过, 取消, 送审,
		// 支付, 确定改签, 退票. For example, sfqx "1" and sfzf "1" alone give [取消, 支付]; if no flag
		// matches, neither buttons nor oscl are set.
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		//审批状态判断
		if(2==model&&isShowSp){//审批界面并且是待处理的审批
			GroupButton.ButtonConfig buttonNo = new GroupButton.ButtonConfig("不通过");
			buttons.add(buttonNo);
			GroupButton.ButtonConfig buttonOk = new GroupButton.ButtonConfig("通过");
			buttons.add(buttonOk);
			bottomPriceInfo.setButtons(buttons);
			bottomPriceInfo.setOscl(oscl);
		}
		// Each flag must equal "1" exactly; any other value, null included, leaves the button out.
		if("1".equals(response.getDdxx().getSfqx()))
		{
			GroupButton.ButtonConfig cancle = new GroupButton.ButtonConfig("取消");
			buttons.add(cancle);
			bottomPriceInfo.setButtons(buttons);
			bottomPriceInfo.setOscl(oscl);
		}
		if("1".equals(response.getDdxx().getSfss())){
			GroupButton.ButtonConfig cancle = new GroupButton.ButtonConfig("送审");
			buttons.add(cancle);
			bottomPriceInfo.setButtons(buttons);
			bottomPriceInfo.setOscl(oscl);
		}
		if("1".equals(response.getDdxx().getSfzf())){
			GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig("支付");
			buttons.add(pay);
			bottomPriceInfo.setButtons(buttons);
			bottomPriceInfo.setOscl(oscl);
		}
		if("1".equals(response.getDdxx().getSfqr())){
			GroupButton.ButtonConfig sp = new GroupButton.ButtonConfig("确定改签");
			buttons.add(sp);
			bottomPriceInfo.setButtons(buttons);
			bottomPriceInfo.setOscl(oscl);
		}
		if("1".equals(response.getDdxx().getSfkt())){
			GroupButton.ButtonConfig sp = new GroupButton.ButtonConfig("退票");
			buttons.add(sp);
			bottomPriceInfo.setButtons(buttons);
			bottomPriceInfo.setOscl(oscl);
		}
		//显示价格
		if(StringUtils.isNotBlank(response.getJgxx().getGqhj())){
			// The bottom total is the change total gqhj, and a null or blank value shows "--".
			bottomPriceInfo.setPrice(response.getJgxx().getGqhj());
		}else{
			bottomPriceInfo.setPrice("--");
		}
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}
	/**
	 * 价格信息分类
	 */
	private ArrayList<PriceInfo> formatPriceData(SearchTrainGqDetailResponse response) {
		// The first entry, the change difference, is always present, with one item per ckjh entry.
		// The 12306 fee, service fee, insurance and other rows follow only when they have a value:
		// fees must be non-blank and not numerically zero, and insurance needs a non-empty list.
		ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<PriceInfo>();
		PriceInfo priceInfo = new PriceInfo();
		priceInfo.setName("改签差价");
		// A blank gqcj leaves the total of this entry at whatever PriceInfo defaults to.
		if(StringUtils.isNotBlank(response.getJgxx().getGqcj())){
			priceInfo.setTotoalPrice(Double.parseDouble((response.getJgxx().getGqcj())));
		}
		priceInfoArrayList.add(priceInfo);
		ArrayList<PriceItem> itemList=new ArrayList<PriceItem>();
		for (int i = 0; i < response.getCkjh().size(); i++) {
			PriceItem item = new PriceItem();
			item.setType(3);
			item.setName(response.getCkjh().get(i).getCkmc());
			try {
				// Unit price is new price minus old price: xpj "553.5" and ypj "500" give "53.5".
				// If either value cannot be parsed, the item keeps no unit price but is still
				// added.
				double priceDifference=  Double.parseDouble(response.getCkjh().get(i).getXpj()) - Double.parseDouble(response.getCkjh().get(i).getYpj());
				item.setUnitPrice(String.valueOf(priceDifference));
			} catch (Exception e) {
				e.printStackTrace();
			}
			itemList.add(item );
		}
		priceInfo.setFjjh(itemList);
		
		//手续费
		if(StringUtils.isNotBlank(response.getJgxx().getSxf())&&0!=Double.parseDouble(response.getJgxx().getSxf())){
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("12306手续费");
			servicePriceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getSxf()));
			priceInfoArrayList.add(servicePriceInfo);
		}
		//服务费
		if(StringUtils.isNotBlank(response.getJgxx().getFwf())&&0!=Double.parseDouble(response.getJgxx().getFwf())){
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("服务费");
			servicePriceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getFwf()));
			priceInfoArrayList.add(servicePriceInfo);
		}
		//保险费
		if(response.getBxjh()!=null&&!response.getBxjh().isEmpty()){
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("保险费");
			// Sums zbxf over the entries whose bxfs and zbxf are both non-blank: entries with zbxf
			// "20" and "30" total 50.0. bxfs is truncated to an int count, so "2.0" becomes 2.
			double priceL = 0.0;
			ArrayList<PriceItem> pricesL = new ArrayList<PriceItem>();
			for (TrainInsuranceInfo  trainInsuranceInfo : response.getBxjh()) {
				PriceItem priceItem = new PriceItem();
				priceItem.setName(trainInsuranceInfo.getBxmc());
				if(StringUtils.isNotBlank(trainInsuranceInfo.getBxfs())&&StringUtils.isNotBlank(trainInsuranceInfo.getZbxf())){
					priceItem.setNumber((int)Double.parseDouble(trainInsuranceInfo.getBxfs()));
					priceL+=Double.parseDouble(trainInsuranceInfo.getZbxf());
				}
				pricesL.add(priceItem);
			}
			servicePriceInfo.setTotoalPrice(priceL);
			priceInfoArrayList.add(servicePriceInfo);
		}
		//其他费用
		if(StringUtils.isNotBlank(response.getJgxx().getQtf())&&0!=Double.parseDouble(response.getJgxx().getQtf())){
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("其他");
			servicePriceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getQtf()));
			priceInfoArrayList.add(servicePriceInfo);
		}
		return priceInfoArrayList;
	}
	
	
	@Override
	public String getDDLX() {
		// The order type code is looked up from its display label.
		return OrderLogic.getOrderDetailOrderTypeCode("火车票改签单");
	}

	@Override
	public String getDDBH() {
		return orderId;
	}
	
	/**
	 * Dispatches on the button title, so each title here must match the text used in
	 * refreshBottomView exactly.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			if("取消".equals(config.getTitle())){
				TrainLogic.TextDialog(TrainEndorseOrderDetailsActivity.this,"温馨提示","确定取消改签？",new DialogInterface() {
					
					@Override
					public void execute() {
						cancelGqRequest();
					}
				});
			}else if("通过".equals(config.getTitle())){
				checkApprove(true);
			}else if("不通过".equals(config.getTitle())){
				checkApprove(false);
			}else if("送审".equals(config.getTitle())){
				goArrroval();
			}else if("支付".equals(config.getTitle())){
				// The screen closes after the payment hand-off, so it does not stay behind showing
				// an unpaid state.
				TrainLogic.payEndorseJump(response, TrainEndorseOrderDetailsActivity.this);
				finish();
			}else if("退票".equals(config.getTitle())){
				Intent tui_intent = new Intent(TrainEndorseOrderDetailsActivity.this,TrainReturnAndEndorseActivity.class);
				tui_intent.putExtra("TYPE", 2);
				// The refund screen is opened with TYPE 2 and the whole current detail.
				tui_intent.putExtra("SearchTrainGqDetailResponse", response);
				startActivity(tui_intent);
			}else if("确定改签".equals(config.getTitle())){
				TrainLogic.TextDialog(TrainEndorseOrderDetailsActivity.this,"温馨提示","确定改签？",new DialogInterface() {
					@Override
					public void execute() {
						sureGqRequest();
					}
				});
			}
		}
	};
	/**
	 * 审批
	 * @param sftg 是否通过
	 */
	protected void checkApprove(boolean sftg) {
		// Approves or rejects with type code "06003", the change number gqdh from the current
		// response and bpmid from the intent. On success it reloads and clears isShowSp.
		TravelLogic.approveOrder(this,sftg,new ResultImpl() {
			@Override
			public void onResult(boolean ok) {
				if(ok){
					request();
					isShowSp = false;
				}
			}
		}, "06003", response.getDdxx().getGqdh(), bpmid);
	}
	/**
	 * 确认改签
	 */
	private void sureGqRequest() {
		// Confirms the change for this order number; success reloads the detail, while a server
		// refusal shows rtp as a toast.
		TrainEndorseConfirmRequest request = new TrainEndorseConfirmRequest();
		request.setGqdh(getDDBH());
		new ProgressDialog(this, true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTrainEndorseConfirm(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json,BaseResponse.class);
				if(response.isSuccess()){
					request();
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default(msg);
			}
		});
	}
	/**
	 * 取消改签
	 */
	private void cancelGqRequest(){
		TrainEndorseConfirmRequest request = new TrainEndorseConfirmRequest();
		request.setGqdh(getDDBH());
		// Uses the same request body as confirm but a different endpoint; a server refusal toasts
		// the raw json rather than rtp.
		new ProgressDialog(this, true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTrainCancelEndorse(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json,BaseResponse.class);
				if(response.isSuccess()){
					request();
				}else{
					ToastUtils.Toast_default(json);
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default(msg);
			}
		});
	}
	/**
	 * 界面返回事件
	 */
	private void onFinish(){
		// Model 3 opens the order list on page 2 and then clears activities through VeApplication
		// instead of only finishing this one.
		if(3==model){//从审批界面过来的时候
			Intent intent = new Intent(this,TrainOrderListActivity.class);
			intent.putExtra("CurrentPage", 2);//送审，定位在审批上
			startActivity(intent);
			VeApplication.cleanAcitivitysFromStack(this);
		}else{
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event is consumed, because the method always returns true; only a first,
		// non-repeated back press reaches onFinish.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onFinish();
		}
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Chosen contacts are converted to approvers and forwarded to the stored approval
		// interface; a null or empty conversion is ignored.
		if(requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){
			if (data != null) {
				Bundle bundle = data.getExtras();
				@SuppressWarnings("unchecked")
				ArrayList<Contact> clmmx = (ArrayList<Contact>) bundle.getSerializable("contacts");//发起送审人
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if(changeClkMXToApproverPeople!=null&&!changeClkMXToApproverPeople.isEmpty()){
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}
		}else if(requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE&&resultCode==101){
			// Returning from the travel info screen with result 101 restarts the send-for-approval
			// flow.
			goArrroval();
		 }
		// Runs for every request code, after this screen's own handling.
		super.onActivityResult(requestCode, resultCode, data);
	};
	/**
	 * 改签送审
	 */
	public void goArrroval(){
		// Holds one related order (fee fwf, type "06003", number gqdh, price gqhj) when response,
		// jgxx and ddxx all exist, and is empty otherwise.
		List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
		if(response!=null&&response.getJgxx()!=null&&response.getDdxx()!=null){
			RelatedOrderInfo ri = new RelatedOrderInfo();
			ri.setFee(response.getJgxx().getFwf());
			ri.setOtp("06003");
			ri.setOno(response.getDdxx().getGqdh());//改签的订单号
			ri.setPri(response.getJgxx().getGqhj());
			roc.add(ri);
		}
		CommonlyLogic.showApprovalViewShow(this, "3", "1", false, roc, null, null,new OrderDetailInterface() {
			
			@Override
			public void refreshViewRequest() {
				// The approval view reloads through request(), and its chooser interface is kept
				// so that onActivityResult can update the chosen people.
				request();
			}
			
			@Override
			public void refreshCommonSendApproveInterface(
					CommonSendApproveInterface approveinterface) {
				chooseapprovepeopleinterface = approveinterface;
			}
		});
	}
	/**
	 * 刷新已选人
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople){
		if(chooseapprovepeopleinterface != null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}
	
}
