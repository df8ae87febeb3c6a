/*
 * Shows the detail of one reimbursement record keyed by the "ddbh" intent extra, and offers the
 * actions allowed on it. initWidget reads the extras, then places the split-price fragment and the
 * bottom button fragment. The first onResume calls doRequest. Each successful response fills the
 * header texts and sums the amounts, hands the head and body lists to seperateFragment, and
 * rebuilds the buttons in setBottom. Approving, rejecting and aborting call doRequest again to
 * reload. Submitting goes through CommonlyLogic, and the approvers it asks for come back through
 * onActivityResult.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalReimburseSeperateFragment;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndReimbursementDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 *两种跳转，一种是正常调整，另一种是审批跳转
 *
 ***---审批跳转---***
 *必须填入对应IntentValue
 *审批跳转要填model， bpmid，
 */
@ContentView(R.layout.travelandapproval_reimbursement_fragment)
public class TravelAndApprovalReimbursementDetailActivity extends BaseActivity{
	@ViewInject(R.id.travelandapproval_reimbursement_topview)
	TopView topview ;
	@ViewInject(R.id.travelandapproval_reimbursement_state_tv)
	TextView state_tv ;
	@ViewInject(R.id.travelandapproval_reimbursement_num_tv)
	TextView num_tv ;
	@ViewInject(R.id.travelandapproval_reimbursement_num_layout)
	RelativeLayout  num_layout ;
	@ViewInject(R.id.travelandapproval_reimbursement_people_tv)
	TextView people_tv ;
	@ViewInject(R.id.travelandapproval_reimbursement_applyallprice_tv)
	TextView applyallprice_tv ;
	@ViewInject(R.id.travelandapproval_reimbursement_borrowprice_tv)
	TextView borrowprice_tv ;
	@ViewInject(R.id.travelandapproval_reimbursement_detail_tv)
	TextView detail_tv ;
	@ViewInject(R.id.travelandapproval_reimbursement_discountprice_tv)
	TextView discountprice_tv ;
	/**
	 * This layout is only ever set to VISIBLE here, when a body item has yelx "99001" or "99003";
	 * no code here hides it again.
	 */
	@ViewInject(R.id.travelandapproval_reimbursement_applyprice_layout)
	LinearLayout applyprice_layout ;
	@ViewInject(R.id.travelandapproval_reimbursement_seperate_layout)
	LinearLayout seperate_layout ;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
	LinearLayout bottom_layout ;
	

	/**
	 * Created with the activity; initWidget places it in bottom_layout, and each setBottom call
	 * refreshes its buttons.
	 */
	CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment() ;
	/**
	 * Gets its arguments in initWidget and the head/body lists through sepratePriceTypeResponse
	 * after every successful load.
	 */
	public TravelAndApprovalReimburseSeperateFragment seperateFragment = new TravelAndApprovalReimburseSeperateFragment() ;
	
	String ddbh ;

	/**
	 * Assigned before isSuccess is checked, so it can hold a failed response; goApprvoal only
	 * tests it for null.
	 */
	public  TravelAndApprovalReimbursementResponse reimburseDetailsResponse ;
	/**
	 * Both lists start empty and are replaced by the response's lists, which may be null;
	 * refreshData and setBottomPrice check for null.
	 */
	List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<>() ;
	List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<>() ;
	/**
	 * Built once in initWidget; each abort confirmation overwrites its fields before it is sent.
	 */
	TravelAndApprovalCancelApprovalRequest cancelApprovalRequest ;
	/**
	 * Stays true unless model is 2, where IS_PEND (default false) decides. It controls whether
	 * setBottom adds the approve/reject buttons, and a successful approval clears it.
	 */
	private boolean isShowSp = true ;

	
	
	
	/**
	 * Replaced with a new object on every setBottom call.
	 */
	BottomPriceInfo bottomPriceInfo ;
	
	/**
	 * 送审时选择审批人后的回调
	 */
	CommonSendApproveInterface chooseapprovepeopleinterface ;
	/* 跳入携带数据 */
	String bpmid ;
	/** 1 正常调整 2 审批跳转*/
	int model ;
	//注释是否是首次加载。
	boolean isFirst = true ;
	
	@Override
	public void initWidget() {
		topview.setTitle("修改报销单");
		// Must run before the bundle is built, because model and isShowSp are read from the intent
		// here.
		initJumpData() ;
		cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest() ;
		Bundle bundle = new Bundle() ;
		bundle.putInt("TAG",3);
		bundle.putInt("model",model) ;
		// The fragment gets isShowSp as it is at this point; clearing it after an approval does
		// not change these arguments.
		bundle.putBoolean("IS_PEND",isShowSp) ;
		seperateFragment.setArguments(bundle) ;
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.travelandapproval_reimbursement_seperate_layout,seperateFragment)
		.replace(R.id.travelandapproval_reimbursement_bottom_layout,bottomButtonsFragment)
		.commit() ;
	}
	/**
	 * 初始化跳入数据
	 */
	private void initJumpData(){
		// ddbh is the key for the detail request, the abort request, the approval call and the
		// edit screen. The number row is always shown.
		ddbh = getIntent().getStringExtra("ddbh");
		SetViewUtils.setVisible(num_layout,true);
		num_tv.setText(ddbh);
		// MODEL defaults to 1. Only model 2 reads BPMID and IS_PEND, so otherwise bpmid stays null
		// and isShowSp stays true.
		model = getIntent().getIntExtra("MODEL",1) ;
		if (2 == model){
			bpmid = getIntent().getStringExtra("BPMID") ;
			isShowSp = getIntent().getBooleanExtra("IS_PEND",false) ;

		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false ;
			doRequest() ;
		}
	}

	/**
	 * 方法说明：请求获得报销单详情
	 */
	public  void doRequest() {

		// Sends the XML form of a request holding only ddbh, through RequestForJson for the app's
		// travel type, while a ProgressDialog is shown.
		TravelAndReimbursementDetailRequest request = new TravelAndReimbursementDetailRequest() ;
		request.setBxdh(ddbh);
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.getExpenseAccountDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			// 成功
			@Override
			public String onSuccess(String t) {

				reimburseDetailsResponse = PraseUtils.parseJson(t, TravelAndApprovalReimbursementResponse.class);
				if (reimburseDetailsResponse.isSuccess()) {
					state_tv.setText("(" + reimburseDetailsResponse.getDjztmc() + ")");
					people_tv.setText(reimburseDetailsResponse.getCxrxm() + "(" + reimburseDetailsResponse.getBmmc() + ")");

					// 借款
					if (reimburseDetailsResponse.getBxmxjh() != null && !reimburseDetailsResponse.getBxmxjh().isEmpty()) {
						double sqjsje = 0;
						double cdje = 0;
						for (int i = 0; i < reimburseDetailsResponse.getBxmxjh().size(); i++) {
							if (reimburseDetailsResponse.getBxmxjh().get(i).getYelx().equals("99001") || reimburseDetailsResponse.getBxmxjh().get(i).getYelx().equals("99003")) {
								applyprice_layout.setVisibility(View.VISIBLE);
								if (reimburseDetailsResponse.getBxmxjh().get(i).getFyje() != null) {
									sqjsje += Double.parseDouble(reimburseDetailsResponse.getBxmxjh().get(i).getFyje());
								}
								if (reimburseDetailsResponse.getBxmxjh().get(i).getBxje() != null) {
									cdje += Double.parseDouble(reimburseDetailsResponse.getBxmxjh().get(i).getBxje());
								}
							}

						}
						SetViewUtils.setView(borrowprice_tv, "¥" + FormatUtils.formatPrice(sqjsje));
						SetViewUtils.setView(discountprice_tv, "¥" + FormatUtils.formatPrice(cdje));
					}

					// Order: the totals first, then the fragment, the head totals and the buttons,
					// which all read the lists just stored.
					headinfoses = reimburseDetailsResponse.getBxbtjh();
					bodyinfoses = reimburseDetailsResponse.getBxmxjh();
					setBottomPrice();
					seperateFragment.sepratePriceTypeResponse(headinfoses, bodyinfoses);
					refreshData();
					setBottom(reimburseDetailsResponse);
				}else{
					// Uses the server's rtp text when present, otherwise a generic failure
					// message.
					ToastUtils.Toast_default(reimburseDetailsResponse.getRtp()==null?"获取报销详情失败":reimburseDetailsResponse.getRtp());
				}
				return null;
			}

			// 失败
			@Override
			public void onFailure(HttpException e, String s, ProgressDialog pd) {
				// Only a toast is shown; the screen keeps whatever it showed before, and nothing
				// retries.
				ToastUtils.Toast_default("网络异常，请重试！");
			}

		}) ;

	}

	/**
	 * Model 2 offers 通过/不通过 only while isShowSp is true. Other models add 送审 when sfkss is "1" and
	 * 中止审批 when sfkzz is "1", so both flags at "1" give two buttons. The listener below matches on
	 * these exact titles.
	 */
	public void setBottom(final  TravelAndApprovalReimbursementResponse reimbursementResponse){
		bottomPriceInfo = new BottomPriceInfo() ;
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
		if (model == 2){
			if(isShowSp) {
				buttons.add(new GroupButton.ButtonConfig("通过"));
				buttons.add(new GroupButton.ButtonConfig("不通过"));
			}
		}else{
			if (reimbursementResponse.getSfkss().equals("1")){
				buttons.add(new GroupButton.ButtonConfig("送审"));
			}

			if (reimbursementResponse.getSfkzz().equals("1")){
				buttons.add(new GroupButton.ButtonConfig("中止审批"));

			}
		}
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig buttonConfig) {
				if (buttonConfig.getTitle().equals("送审")){
					goApprvoal() ;
				}
				if (buttonConfig.getTitle().equals("中止审批")){
					// The confirm button (确定) sits on the left and the cancel button on the right.
					final CustomDialog dialog = new CustomDialog(TravelAndApprovalReimbursementDetailActivity.this);
					dialog.setTitle("温馨提示");
					dialog.setMessage("中止审批以后，您本次出差申请流程将会中止，您可编辑出差申请后重新发起送审。是否确定操作?");
					dialog.setRightButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setLeftButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// On success the detail is reloaded, so the buttons reflect the new
							// state.
							cancelApprovalRequest.setDjlx("99004");
							cancelApprovalRequest.setDjbh(ddbh);
							TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravelAndApprovalReimbursementDetailActivity.this, cancelApprovalRequest, new ApplyImpl() {
								@Override
								public void isSuccess(boolean ok) {
									if (ok) {
										doRequest();
									}
								}
							});
							// Dismisses right away and does not wait for the abort result.
							dialog.dismiss();
						}
					});
					dialog.setCanceledOnTouchOutside(true);
					dialog.showDialog();
				}
				if (buttonConfig.getTitle().equals("通过")){
					checkApprove(true) ;
				}
				if (buttonConfig.getTitle().equals("不通过")){
					checkApprove(false) ;
				}
			}

		});
		// When sfkxg is "1", a 修改 action opens TravelAndApprovalNewAddReimburseActivity with the
		// whole response, ddbh and page 1.
		if(reimbursementResponse.getSfkxg().equals("1")){
			topview.setRighttext("修改");
			topview.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					Intent intent = new Intent(TravelAndApprovalReimbursementDetailActivity.this, TravelAndApprovalNewAddReimburseActivity.class);
					intent.putExtra("listinfos", reimbursementResponse);
					intent.putExtra("ddbh", ddbh);
					intent.putExtra("page", 1);
					startActivity(intent);
				}
			});
		}
		bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);

	}

	/**
	 * 进入送审
	 */
	private void goApprvoal(){

		/*
		 *进行发起送审
		 */
		List<RelatedOrderInfo> orderinfo = new ArrayList<>() ;
		// If no response has loaded yet, orderinfo stays empty and the approval view is opened
		// with no related order.
		RelatedOrderInfo info = new RelatedOrderInfo() ;
		if (null != reimburseDetailsResponse) {
			info.setOno(ddbh);
			info.setOtp("99004");
			orderinfo.add(info);
		}
		CommonlyLogic.showApprovalViewShow(TravelAndApprovalReimbursementDetailActivity.this, "12", "1", false, orderinfo, null, null, orderDetailInterface) ;

	}

	/**
	 * 相关送审的订单刷新方法
	 */
	OrderDetailInterface orderDetailInterface = new OrderDetailInterface() {
		@Override
		public void refreshViewRequest() {
			// After a submission, returns result code 200 with an empty intent and closes this
			// screen.
			Intent data = new Intent() ;
			setResult(200, data);
			finish();
		}

		@Override
		public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
			chooseapprovepeopleinterface = approveinterface ;
		}

	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Approvers are passed on only if the request code matches, data is present, and both the
		// contact list and its converted list are non-empty.
		if(CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode){
			if(data!=null){
				ArrayList<Contact> contacts = (ArrayList<Contact>)data.getSerializableExtra("contacts") ;
				if(contacts!=null&&!contacts.isEmpty()){
					List<ApproverPeopleInfo> peopleInfos = CommonlyLogic.changeClkMXToApproverPeople(contacts) ;
					if(peopleInfos!=null&&!peopleInfos.isEmpty()){
						if(chooseapprovepeopleinterface!=null){
							chooseapprovepeopleinterface.refreshsendApproveChoosePeople(peopleInfos);
						}
					}
				}
			}

		}
	}


	/**
	 * 提交审批
	 */
	protected void checkApprove(boolean sftg) {
		// Sends the decision for type "99004" with ddbh and bpmid; bpmid is null unless the screen
		// was opened with MODEL 2.
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {
			@Override
			public void onResult(boolean success) {
				if (success) {
					doRequest();
					isShowSp =false ;
				}
			}
		}, "99004", ddbh, bpmid);
	}
	

	
	/**
	 * Sums the head items' fees. Values sqbxfy "200" and "80.5" show "¥" plus formatPrice(280.5).
	 * The label is left unchanged when the list is null or empty.
	 */
	public void refreshData(){
		double zfy = 0 ;
		double sqbxfy = 0 ;
		if(headinfoses!=null &&! headinfoses.isEmpty()){
			for (int i = 0; i < headinfoses.size(); i++) {
				if(headinfoses.get(i)!=null){
					// As with the body items, a null fee string here is skipped, and
					// Double.parseDouble throws on non-numeric text. zfy is summed but
					// only sqbxfy is shown.
					if (headinfoses.get(i).getFpfy() != null) {
						zfy +=  Double.parseDouble(headinfoses.get(i).getFpfy());
					}
					if (headinfoses.get(i).getSqbxfy() != null) {
						sqbxfy +=	Double.parseDouble(headinfoses.get(i).getSqbxfy());
					}
				}
			}
			SetViewUtils.setView(applyallprice_tv,"¥"+FormatUtils.formatPrice(sqbxfy));
		}
	}

	/**
	 * Unlike the block in doRequest, this writes both labels even for a null or empty list,
	 * showing formatPrice(0).
	 */
	public  void setBottomPrice() {

		double sqjsje = 0;
		double cdje = 0;
		if (bodyinfoses != null) {
			for (int i = 0; i < bodyinfoses.size(); i++) {
				TravelAndApprovalReimburseDetailBodyinfos listinfos1 = bodyinfoses.get(i);
				String ddlx = listinfos1.getYelx();
				if (ddlx.equals("99001")|| ddlx.equals("99003")) {
					applyprice_layout.setVisibility(View.VISIBLE);
					if (listinfos1.getFyje() != null) {
						sqjsje += Double.parseDouble(listinfos1.getFyje());
					}
					if (listinfos1.getBxje() != null) {
						cdje += Double.parseDouble(listinfos1.getBxje());
					}

				}
			}
		}
		SetViewUtils.setView(borrowprice_tv, "¥" + FormatUtils.formatPrice(sqjsje));
		SetViewUtils.setView(discountprice_tv, "¥" + FormatUtils.formatPrice(cdje));
	}

}
