/*
 * Shows one application's detail, fetched by the number passed in the intent, as tabs above a
 * bottom row of action buttons. initWidget reads the intent extras, builds the detail request and
 * calls doRequest. Each successful reply is stored in the shared ApprovalCache singleton; initView
 * then builds the tabs and setBottom builds the buttons, both from flags in the reply. The submit,
 * stop, save and approve actions each call doRequest again on success, so tabs and buttons are
 * rebuilt from fresh data. onActivityResult passes picked contacts back to the approval sheet and
 * forwards request code 102 to the travel tab's inner fragment.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyDetailFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyDetailTravelFragment;
import cn.fenritor.android.approval.inter.ApplyDetailImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.inter.ApplyNumImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyDetailRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimburseDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandaprroval_apply_detail_layout)
public class TravelAndApprovalApplyDeatilActivity extends BaseActivity {
	@ViewInject(R.id.detail_topview)
	TopView topView;
	@ViewInject(R.id.bottom_buttons_layput)
	LinearLayout buttons_layput;
	@ViewInject(R.id.detail_toolbutton)
	HorizontalScrollToolButtom toolButton;
	/**
	 * Placed into the bottom layout once in initWidget; after that, refreshBottom only pushes new
	 * button info into it.
	 */
	CommonBottomButtonsFragment buttonsFragment = new CommonBottomButtonsFragment();
	ArrayList<Fragment> fragments;//碎片集合
	CommonNoCacheFragmentAdapter viewPageAdapter;//fragment适配器
	@ViewInject(R.id.detail_apply_layout)
	LinearLayout apply_layout;
	BottomPriceInfo buttominfo ;
	ArrayList<GroupButton.ButtonConfig> buttonconfigs;
	/**
	 * Read only when model is 2; passed to approveOrder when the user approves or rejects.
	 */
	String bpmid;
	/**
	 * Defaults to true, but for model 2 it is overwritten by the IS_PEND extra, which defaults to
	 * false. It is cleared after a successful approval so later rebuilds of the bottom row leave
	 * out the pass and fail buttons.
	 */
	private boolean isShowSp = true;

	/**
	 * Its type and number are set in initView only when the records tab is added, and it is handed
	 * to approvalFragment on each switch to that tab.
	 */
	GetOrderApprovalRecordsRequest approvalRequest = new GetOrderApprovalRecordsRequest();
	TravelAndApprovalApplyDetailFragment applyDetailFragment = new TravelAndApprovalApplyDetailFragment();
	public TravelAndApprovalApplyDetailTravelFragment travelFragment = new TravelAndApprovalApplyDetailTravelFragment();
	OrderDetailApprovalFragment approvalFragment = new OrderDetailApprovalFragment();
	//拿到详情
	public TravelAndApprovalApplyDeatilResponse getResponse() {
		// Holds the last parsed reply, which may be null or an unsuccessful one, because onSuccess
		// assigns it before checking it.
		return response;
	}

	TravelAndApprovalApplyDetailRequest request;
	public TravelAndApprovalApplyDeatilResponse response;
	boolean isEdit;
	/**
	 * Page index kept in step by both the tab click listener and the page change callback.
	 */
	private int currentPager;
	TravelAndApprovalCancelApprovalRequest cancelApprovalRequest;
	String ddbh;
	/**
	 * Falls back to 1 when the intent carries no MODEL extra, so any value other than 2 takes the
	 * non-pending button branch.
	 */
	int model;//2：待办


	@Override
	public void initWidget(){
		// Reset before loading; initView sets it again from the reply's sfkxg flag.
		ApprovalCache.getInstance().noEdit = false;
		topView.setTitle("出差申请单");
		getSupportFragmentManager().beginTransaction().replace(R.id.bottom_buttons_layput, buttonsFragment).commit();
		// Must run before setSqdh, because it fills ddbh from the intent.
		initJumpData();
		request = new TravelAndApprovalApplyDetailRequest();
		request.setSqdh(ddbh);
		cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();
		// Trips left over from an earlier edit would otherwise be written into the request by the
		// save button.
		if(ApprovalCache.getInstance().newXcjh!=null){
			ApprovalCache.getInstance().newXcjh.clear();
		}
		doRequest();
	}

	private void initJumpData() {
		ddbh = getIntent().getStringExtra("ddbh");
		model = getIntent().getIntExtra("MODEL",1);
		if(2 == model){
			bpmid = getIntent().getStringExtra("BPMID");
			isShowSp = getIntent().getBooleanExtra("IS_PEND",false);
		}
	}
	/**
	 * 请求网络
	 */
	private void doRequest() {
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		RequestParams stringXml  = requestForJson.applyOrderDetail(request.toXML());
		// The dialog runs the request and calls back into the handler below, on failure or on
		// success.
		ProgressDialog proDialog = new ProgressDialog(TravelAndApprovalApplyDeatilActivity.this, true, true);
		proDialog.startNetWork(stringXml, 
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog){
						ToastUtils.Toast_default("网络异常，请重试！");
					}

					@Override
					public String onSuccess(String result) {
						// The field is overwritten even when parsing fails, so getResponse can
						// return null afterwards.
						response = PraseUtils.parseJson(result, TravelAndApprovalApplyDeatilResponse.class);
						// An unparsable reply leaves the response null and shows the error toast
						// below.
						if (response != null && response.isSuccess()) {
							// 设置缓存
							ApprovalCache.getInstance().setResponse(response);
							// Builds the editable request from the reply; the save button later
							// changes its trips and budget total and sends it.
							ApprovalCache.getInstance().setRequest(TaveAndapprovalBaseDataLogic.getApplyRequest(response));
							//顶部出差申请单和行程计划是否显示
							initView(response);
							// 底部按钮
							setBottom(response);
							//缓存联系人
							ApprovalCache.getInstance().setApplyContacts(response.formatData());
						}else{
							// Falls back to a fixed message when there is no reply or the reply
							// carries no rtp text.
							ToastUtils.Toast_default(response == null || response.getRtp() == null?"获取详情信息失败！":response.getRtp());
						}
						return null;
					}
				});
	}

	/**
	 * 出差申请单和行程计划是否显示
	 *
	 * @param response
	 */
	private void initView(TravelAndApprovalApplyDeatilResponse response) {
		// noEdit becomes true only when sfkxg is exactly "0".
		ApprovalCache.getInstance().noEdit = response.getSfkxg().equals("0");
		// Example: sftjxc "0", no trips and spzt "4" hide the tab bar and show a fresh detail
		// fragment alone. commitAllowingStateLoss lets the replace go through even when the
		// network callback arrives after the activity state has been saved.
		if (response.getSftjxc().equals("0") && ((response.getXcjh() == null) || (response.getXcjh().isEmpty())) && ("0".equals(response.getSpzt())||"4".equals(response.getSpzt()))) {
			//行程计划和审批状态，（已作废和已撤销）  不显示选项卡
			toolButton.setVisibility(View.GONE);
			getSupportFragmentManager().beginTransaction().replace(R.id.detail_apply_layout, new TravelAndApprovalApplyDetailFragment()).commitAllowingStateLoss();
		}else {
			// The tab titles are cleared because doRequest rebuilds the tabs after every refresh.
			toolButton.clearNoScrollAllData();
			toolButton.setVisibility(View.VISIBLE);
			fragments = new ArrayList<>();
			ArrayList<String> titleList = new ArrayList<>();
			titleList.add("出差申请");
			fragments.add(applyDetailFragment);
			//如果是可以添加行程计划进来的，就初始化
			if(response.getSftjxc().equals("1")||
					response.getXcjh()!=null&&!response.getXcjh().isEmpty()){
				titleList.add("我的行程");
				fragments.add(travelFragment);
			}
			// Uses the same two spzt values that hide the tab bar. Example: sftjxc "1" with spzt
			// "4" gives the apply and trips tabs but no records tab.
			if(!"0".equals(response.getSpzt())&&!"4".equals(response.getSpzt())){
				titleList.add("审批记录");
				approvalRequest.setDdlx("99001");
				approvalRequest.setDdbh(ddbh);
				fragments.add(approvalFragment);
			}
			viewPageAdapter = new CommonNoCacheFragmentAdapter(getSupportFragmentManager(),fragments);
			// Opens on page 0, the apply tab; taps on titles go to onClickListener.
			toolButton.setNoScrollAdapger(titleList, viewPageAdapter, 0,onClickListener);
			toolButton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
				@Override
				public void onChange(int oldPos, int newPos) {
					currentPager = newPos;
					toolButton.setCurrentItem(currentPager);
					toolButton.setCurrentPage(currentPager);
					// Compared by identity, because the records tab sits at index 1 or 2 depending
					// on whether the trips tab was added. Records are reloaded only when that tab
					// is reached.
					if(fragments != null && fragments.size() > newPos && fragments.get(newPos) != null && approvalFragment == fragments.get(newPos)){
						approvalFragment.refreshView(approvalRequest);
					}
				}
			});
		}
	}
	/**
	 * 选项卡的切换事件
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked title's view id is used directly as the page index.
			currentPager = v.getId();
			toolButton.setCurrentItem(v.getId());
			toolButton.setCurrentPage(v.getId());
		}
	};
	/**
	 * 设置底部按钮
	 * @param response
	 */
	public void setBottom(final TravelAndApprovalApplyDeatilResponse response){
		// New objects are made on every call, so buttons don't pile up across refreshes.
		buttominfo = new BottomPriceInfo();
		buttonconfigs = new ArrayList<GroupButton.ButtonConfig>();
		//从待办入口进来，按钮需要根据不同的逻辑展示
		//这种情况没有直接送审按钮
		if(model == 2 ){
			//只有通过不通过
			if(isShowSp){
				// Buttons are shown in the order they are added here.
				buttonconfigs.add(new GroupButton.ButtonConfig("不通过"));
				buttonconfigs.add(new GroupButton.ButtonConfig("通过"));
			}
		}else{
			// Each action is offered only when its flag in the reply is exactly "1".
			if(response.getSfkss().equals("1")){
				buttonconfigs.add(new GroupButton.ButtonConfig("直接送审"));
			}

			if(response.getSfkbx().equals("1")){
				buttonconfigs.add(new GroupButton.ButtonConfig("申请报销"));
			}

			if(response.getSftjxc().equals("1")){
				buttonconfigs.add(new GroupButton.ButtonConfig("添加下一段行程"));
			}
			if(response.getSfzzsp().equals("1")){
				buttonconfigs.add(new GroupButton.ButtonConfig("中止审批"));
			}
		}
		// false keeps the save button out of the initial row.
		refreshBottom(false);

		// The edit action hands the whole reply to the add screen in edit mode, then finishes this
		// screen.
		if(response.getSfkxg().equals("1")){
			topView.setRighttext("修改");
			topView.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					Intent intent = new Intent(TravelAndApprovalApplyDeatilActivity.this,TravelAndApprovalAddApplyActivity.class);
					intent.putExtra("listinfos", response);
					intent.putExtra("isEdit", true);
					TravelAndApprovalApplyDeatilActivity.this.startActivity(intent);
					finish();
				}
			});
		}else{
			// An empty action replaces any edit action set by an earlier refresh.
			topView.setRighttext("");
			topView.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
				}
			});
		}
	}

	public void refreshBottom(boolean isEdit){

		if(isEdit){
			for(int i=0;i<buttonconfigs.size();i++){
				if(!buttonconfigs.get(i).getTitle().equals("保存")){
					buttonconfigs.add(new GroupButton.ButtonConfig("保存"));
				}
			}
		}

		buttominfo.setButtons(buttonconfigs);
		// Actions are matched by button title, so each title must equal the text added in
		// setBottom exactly.
		buttominfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				//送审
				if(config.getTitle().equals("直接送审")){
					goApprvoal();
				}

				if(config.getTitle().equals("申请报销")){
					//根据审批单号拿到管理单号
					TravelAndApprovalReimburseDetailRequest request_generate = new TravelAndApprovalReimburseDetailRequest();
					// Reads the activity's response field rather than a parameter.
					request_generate.setSqdh(response.getSqdh());
					ApplyDetailImpl detailImpl = new ApplyDetailImpl() {
						@Override
						public void getApplyinfo(List<TravelAndApprovalDetailOrderinfos> applyinfos) {
							// An empty or null list leaves the user on this screen.
							if(applyinfos!=null&&!applyinfos.isEmpty()){
								//跳转报销
								Intent intent = new Intent(TravelAndApprovalApplyDeatilActivity.this,TravelAndApprovalGenerateDetailActivity.class);
								intent.putExtra("selectlist", (Serializable)applyinfos);
								intent.putExtra("sqdh", response.getSqdh());
								intent.putExtra("tag",6);
								startActivity(intent);
							}
						}
					};
					TaveAndapprovalBaseDataLogic.getApplyDetailRequest(TravelAndApprovalApplyDeatilActivity.this,request_generate,detailImpl );
				}

				if(config.getTitle().equals("添加下一段行程")){
					// Index 1 is the trips tab, because this button exists only when sftjxc is
					// "1", and initView then adds trips as the second tab.
					toolButton.setCurrentItem(1);
					toolButton.setCurrentPage(1);
					// New trip rows are added only when the travel fragment reports it is
					// editable.
					if(travelFragment.isEdit()){
						travelFragment.addView();
					}
				}

				if(config.getTitle().equals("中止审批")){
					final CustomDialog dialog = new CustomDialog(TravelAndApprovalApplyDeatilActivity.this);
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
							// Uses the same type code as the records request and the intent's
							// number.
							cancelApprovalRequest.setDjlx("99001");
							cancelApprovalRequest.setDjbh(ddbh);
							ApplyImpl applyImpl = new ApplyImpl() {
								@Override
								public void isSuccess(boolean isok) {
									if(isok){
										doRequest();
									}
								}
							};
							TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravelAndApprovalApplyDeatilActivity.this, cancelApprovalRequest, applyImpl);
							// The dialog closes at once rather than waiting for the stop request
							// to return.
							dialog.dismiss();
						}
					});
					dialog.setCanceledOnTouchOutside(true);
					dialog.showDialog();
				}

				if(config.getTitle().equals("保存")){
					//保存，判断是否是编辑进来的详情
					ApprovalCache.getInstance().getRequest().setXcjh(ApprovalCache.getInstance().newXcjh);
					//拿到预算合计金额
					double zje = 0.;
					// Example: budgets "100" and "250.5" give "350.5"; null budgets are skipped.
					// With no trips, fyyshj keeps its earlier value.
					if(ApprovalCache.getInstance().newXcjh!=null&&!ApprovalCache.getInstance().newXcjh.isEmpty()){
						for(int i=0;i<ApprovalCache.getInstance().newXcjh.size();i++){
							if(ApprovalCache.getInstance().newXcjh.get(i).getFyys()!=null){
								zje = zje+Double.parseDouble(ApprovalCache.getInstance().newXcjh.get(i).getFyys());
							}
						}
						ApprovalCache.getInstance().getRequest().setFyyshj(String.valueOf(zje));
					}
					ApplyNumImpl numImpl =  new ApplyNumImpl() {
						@Override
						public void getSqdh(String sqdh) {
							//刷成功，重新请求，刷新
							doRequest();
						}
					};
					TaveAndapprovalBaseDataLogic.doAddApplyTravelRequest(TravelAndApprovalApplyDeatilActivity.this, isEdit, ApprovalCache.getInstance().getRequest(), numImpl);
				}
				if(config.getTitle().equals("通过")){
					//去审批过程中
					checkApprove(true);
				}
				if(config.getTitle().equals("不通过")){
					checkApprove(false);
				}
			}
		});

		buttonsFragment.refreshBootomPriceViewShow(buttominfo);
	}

	private void goApprvoal() {
		// With no reply yet, an empty list is passed on.
		List<RelatedOrderInfo> orderinfo = new ArrayList<RelatedOrderInfo>();
		if(response != null){
			RelatedOrderInfo info  = new RelatedOrderInfo();
			info.setOno(response.getSqdh());
			info.setOtp("99001");//出差申请
			orderinfo.add(info);
		}
		CommonlyLogic.showApprovalViewShow(this, "41", "1", false, orderinfo, null, null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				doRequest();
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface aInterface) {
				// Saved so onActivityResult can deliver the contacts picked on the chooser screen.
				chooseapprovepeopleinterface = aInterface;
			}
		});
	}
	private CommonSendApproveInterface chooseapprovepeopleinterface;


	/**
	 * Approves or rejects the current number with bpmid. On success it reloads the detail and
	 * turns off the pass and fail buttons.
	 */
	protected void checkApprove(boolean approve) {
		ResultImpl resultImpl = new ResultImpl() {
			@Override
			public void onResult(boolean ok) {
				if (ok) {
					doRequest();
					isShowSp = false;
				}
			}
		};
		TravelLogic.approveOrder(this, approve, resultImpl, "99001", this.response.getSqdh(), bpmid);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Contacts are delivered only when some were returned and the approval sheet has
		// registered its callback.
		if(requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){//选择行政审批通讯录
			if(data!=null){
				ArrayList<Contact> clmmx = (ArrayList<Contact>)data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> List = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if(List!=null&&!List.isEmpty()){
					if(chooseapprovepeopleinterface != null){
						chooseapprovepeopleinterface.refreshsendApproveChoosePeople(List);
					}
				}
			}
		}else if(requestCode == 102){
			// Forwarded to the travel tab's inner fragment for its own handling.
			travelFragment.applyTravelFragment.onActivityResult(requestCode, resultCode, data);
		}
		// The super call runs on every path.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
