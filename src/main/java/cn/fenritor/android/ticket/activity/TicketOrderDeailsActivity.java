/*
 * Shows one ticket order's details on top of OrderDetailActivity. initWidget reads the order id,
 * display mode, approval id and pending flag from the intent. onResume then loads the order detail
 * over the network until one load succeeds. The parsed response is given to
 * TicketOrderDetialBaseFragment: through arguments the first time, through refreshChildFragment on
 * later loads. initView from the parent then lays it out. refreshBottomView builds the price
 * breakdown and the action buttons, and oscl routes button taps by their title to approve, reject,
 * cancel, pay, send for approval or refund. Approval and approver-picker results come back through
 * callbacks and onActivityResult, which reload the order or refresh the chosen approvers.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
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
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.fragment.TicketOrderDetialBaseFragment;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.TicketOrderDeailsRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TicketOrderDeailsActivity extends OrderDetailActivity{
	/*
	 * 门票详情fragment
	 */
	public TicketOrderDetialBaseFragment baseFragment;
	
	/**
	 * Read from the "OrderId" extra and returned by getDDBH, which sends it as ddbh in the detail
	 * request.
	 */
	private String orderId;

	String realName;
	private int model;//详情界面显示模式,为2时显示审批按钮
	private String bpmid;//审批,报销id
	TicketOrderDeailsResponse response;

	private boolean isShowSp = true;//是否显示审批，审批过后不显示

	/**
	 * Becomes false only after a successful response. Until then each onResume retries the load;
	 * after it, returning to the screen does not reload.
	 */
	private boolean isFirstFla = true;//判断是否是首次加载
	/**
	 * Null until the approval view started in goArrroval hands its interface back. It is then used
	 * to push chosen approvers into that view.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	
	@Override
	public void initWidget() {
		initData();
	}
	public void initData(){
		orderId = getIntent().getStringExtra("OrderId");

		// Defaults to 1 when the extra is missing, and only the value 2 enables the approve/reject
		// buttons.
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid = getIntent().getStringExtra("BPMID");
		// Overrides the field's initial true, so approval buttons stay hidden unless IS_PEND is
		// true.
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		baseFragment = new TicketOrderDetialBaseFragment();
		setTitleValue("订单详情");
	}
	
	
	@Override
	public String getDDLX() {
		return OrderLogic.getOrderDetailOrderTypeCode("门票正常单");
	}

	@Override
	public String getDDBH() {
		return orderId;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirstFla)
			loadData();
	}

	/*
	 * 门票订单详情
	 */
	public void loadData(){
		TicketOrderDeailsRequest request = new TicketOrderDeailsRequest();
		request.setDdbh(getDDBH());
		new ProgressDialog(this,true,true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryOrderDetail(request.toXML()), 
				new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				response = PraseUtils.parseJson(json, TicketOrderDeailsResponse.class);
				if(response.isSuccess()){
					// On the first success the data goes in as arguments. On later loads the
					// already-shown fragment updates its children instead.
					if(isFirstFla){
						isFirstFla  = false;
						Bundle bundle = new Bundle();
						bundle.putSerializable("TicketOrderDeailsResponse", response);
						baseFragment.setArguments(bundle);
					}else{
						baseFragment.refreshChildFragment(response);
					}
					
					initView(baseFragment, false, response.formatDistributionInfo(),response.getTravelInfos(),"1".equals(response.getCllx())&&!"5".equals(response.getSpdx()!=null?response.getSpdx().getSpzt():""));
					
				}else{
					Bundle bundle = new Bundle();
					bundle.putSerializable("TicketOrderDeailsResponse", response);
					// Arguments are set only while the fragment is not yet added. initView still
					// runs with no distribution or travel info and the flag false.
					if(!baseFragment.isAdded())
						baseFragment.setArguments(bundle);
					initView(baseFragment, false, null,null,false);
					
				}
				
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				
				
			}
		});
	}

	/*
	 * 订单详情 底部视图刷新 
	 */
	public void refreshBottomView(TicketOrderDeailsResponse response) {
		// The price rows are built and shown first. The button bar is built afterwards from the
		// same response, which also replaces the stored field.
		ArrayList<PriceInfo> newPriceInfo = formatPriceData(response);
		refreshBootomPriceViewShow(newPriceInfo);
		this.response = response;
		BottomPriceInfo bpi = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> bcflys = new ArrayList<GroupButton.ButtonConfig>();
		realName = response.getSfxyzj();
		// Stored so the refund tap can check it later without the response.
		isCanRetire = isCanRetire(response.getSxflx());//画面判断是否可以退款
		String allPricess = String.valueOf(response.getDdjgjh());
		bpi.setPrice(allPricess);
		// Buttons are appended in a fixed order: 不通过, 通过, 取消, 支付, 送审, 退票. Every setButtons call
		// passes the same list object, so later additions are also seen by bpi.
		if(2==model&&isShowSp){
			GroupButton.ButtonConfig btn_no = new GroupButton.ButtonConfig("不通过");	
			bcflys.add(btn_no);
			bpi.setButtons(bcflys);
	
			GroupButton.ButtonConfig btn_ok = new GroupButton.ButtonConfig("通过");	
			bcflys.add(btn_ok);
			bpi.setButtons(bcflys);
		}
		if ("1".equals(response.getCanCancel())) {
			GroupButton.ButtonConfig codeCancelTwoBtn = new GroupButton.ButtonConfig("取消");
			bcflys.add(codeCancelTwoBtn);
			bpi.setButtons(bcflys);
		}
		if ("1".equals(response.getCanPay())) {
			GroupButton.ButtonConfig hCodeConfig = new GroupButton.ButtonConfig("支付");
			bcflys.add(hCodeConfig);
			bpi.setButtons(bcflys);
		}
		if("B2G".equals(apptraveltype)&&response.getSpdx()!=null&&"1".equals(response.getSpdx().getSfxysp())){
			GroupButton.ButtonConfig btn_sp = new GroupButton.ButtonConfig("送审");	
			bcflys.add(btn_sp);
			bpi.setButtons(bcflys);
		}
		// The refund button shows when tp_nftp and sfzf are both "1". isCanRetire is only checked
		// when it is tapped.
		if("1".equals(response.getTp_nftp())&&"1".equals(response.getSfzf())){
			GroupButton.ButtonConfig btn_sp = new GroupButton.ButtonConfig("退票");	
			bcflys.add(btn_sp);
			bpi.setButtons(bcflys);
		}
		bpi.setOscl(oscl);
		bpi.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bpi);
	}
	/**
	 * Returns up to three rows: ticket price, B2G service fee and delivery fee. Each row depends
	 * on its own data being present.
	 */
	private ArrayList<PriceInfo> formatPriceData(TicketOrderDeailsResponse response) {
		ArrayList<PriceInfo> newPriceInfo = new ArrayList<PriceInfo>();
		ArrayList<OrderDetailsTicketHolders> listContact = response.getQprjh();
		if(listContact!=null&&!listContact.isEmpty()){
			// Ticket total = mpsl × dddj. For example "3" × "45.5" gives 136.5. parseInt and
			// parseDouble throw on non-numeric strings.
			double allTicketPrice = Arith.mul(Integer.parseInt(response.getMpsl()), Double.parseDouble(response.getDddj()));
			
			PriceInfo pi = new PriceInfo();
			pi.setName("票价");
			pi.setTotoalPrice(allTicketPrice);
			ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
			PriceItem pt = new PriceItem();
			pt.setName(response.getJqmc());
			pt.setUnitPrice(response.getDddj());
			pt.setNumber(Integer.parseInt(response.getMpsl()));
			fjjh.add(pt);
			pi.setFjjh(fjjh);
			newPriceInfo.add(pi);
		}
		if("B2G".equals(apptraveltype)){
			if(listContact!=null){
				PriceInfo pi = new PriceInfo();
				pi.setName("服务费"+"("+listContact.size()+"人)");
				// Service fee is fwf per holder. Example: fwf 10 with 4 holders gives "服务费(4人)"
				// and total 40. An empty list still adds a row with total 0; a null list adds
				// none.
				pi.setTotoalPrice(response.getFwf()*listContact.size());
				ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
				PriceItem pt = new PriceItem();
				pt.setName("每人收取");
				pt.setUnitPrice(String.valueOf(response.getFwf()));
				fjjh.add(pt);
				pi.setFjjh(fjjh);
				newPriceInfo.add(pi);
			}
			
		}
		// The delivery fee row is added only when fpdx exists and psf is not blank.
		if(response.getFpdx()!=null&&StringUtils.isNotBlank(response.getFpdx().getPsf())){
			PriceInfo pi = new PriceInfo();
			pi.setName("配送费");
			pi.setTotoalPrice(Double.parseDouble(response.getFpdx().getPsf()));
			newPriceInfo.add(pi);
		}
		
		return newPriceInfo;
	}
	/**
	 * Set in refreshBottomView. It stays false until the first bottom-bar refresh.
	 */
	boolean isCanRetire;
	/**
	 * 刷新审批人列表
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> approvepeoplelist){
		// Does nothing until goArrroval's callback has stored the interface.
		if(chooseapprovepeopleinterface!=null)
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approvepeoplelist);
	}
	
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View view, GroupButton.ButtonConfig btnConfig) {
			// Dispatch matches the button text, so these strings must equal the titles created in
			// refreshBottomView.
			if("通过".equals(btnConfig.getTitle())){
				checkApprove(true);
			}else if("不通过".equals(btnConfig.getTitle())){
				checkApprove(false);
			}else if ("取消".equals(btnConfig.getTitle())) {
				baseFragment.isCancleDialog();
			}else if("支付".equals(btnConfig.getTitle())){
				//支付
				TicketLogic.payJump(response,TicketOrderDeailsActivity.this);
				// The detail screen closes right after the payment jump.
				TicketOrderDeailsActivity.this.finish();
			}else if("送审".equals(btnConfig.getTitle())){
				goArrroval();
			}else if("退票".equals(btnConfig.getTitle())){
				if(isCanRetire){
					Intent intent = new Intent(TicketOrderDeailsActivity.this,CommonRefundReasonActivity.class);
					intent.putExtra("TYPE", 2);//退改签类型，2为门票
					intent.putExtra("TicketOrderDeailsResponse",response);
					// Request code 100 has no case of its own in onActivityResult and reaches only
					// the superclass handler.
					startActivityForResult(intent, 100);
				}else{
					ToastUtils.Toast_default("此单不可退");
				}
			}
			
			
		}
	};
	
	/**
	 * 审批
	 */
	protected void checkApprove(final boolean sftg) {
		// Sends the approve or reject decision with order type "08001", the order number and
		// bpmid. On success the order is reloaded and the approval buttons are dropped on later
		// bottom-bar refreshes.
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {
			@Override
			public void onResult(boolean result) {
				if(result){
					loadData();
					isShowSp = false;
				}
			}
		}, "08001",response.getDdbh(),bpmid);
		
	}

	private boolean isCanRetire(String Sxflx) {
		// Only "4" and "5" block refunds. Any other value, including null, allows them.
		if("4".equals(Sxflx)||"5".equals(Sxflx)){
			return false;
		}else{
			return true;
		}
		
	}
	
	
	/**
	 * 送审功能
	 */
	public void goArrroval(){
		// Holds one entry built from the loaded order, or none if no response has arrived yet.
		List<RelatedOrderInfo> rc = new ArrayList<RelatedOrderInfo>();
		RelatedOrderInfo ri ;
		if(response!=null){
			ri = new RelatedOrderInfo();
			ri.setFee(String.valueOf(response.getFwf()));
			ri.setOtp("08001");
			ri.setOno(response.getDdbh());
			ri.setPri(response.getDdjgjh());
			rc.add(ri);
		}
		// When the approval view asks for a refresh, the order is reloaded. The interface it hands
		// back is kept for approver updates.
		CommonlyLogic.showApprovalViewShow(this, "10", "1", false,rc,null,null,new OrderDetailInterface() {
			
			@Override
			public void refreshViewRequest() {
				loadData();
			}
			@Override
			public void refreshCommonSendApproveInterface(
					CommonSendApproveInterface commonSendApproveInterfaces) {
				chooseapprovepeopleinterface  = commonSendApproveInterfaces;
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选送审人回调监听
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if(data!=null){
				ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> approvepeoplelist  = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				// Only a non-empty converted approver list is forwarded.
				if(approvepeoplelist!=null&&!approvepeoplelist.isEmpty()){
					refreshSendApproveChoosePeople(approvepeoplelist);
				}
			}
		}else if(requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE){//差旅人员
			// Result 101 means travel info was filled in, so the send-for-approval flow starts
			// again.
			if(resultCode == 101){//成功填写，跳转审批
				goArrroval();
			}
		}
		// The superclass is called after the local handling, so it also sees every result,
		// including request code 100.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
