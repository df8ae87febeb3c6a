/*
 * Screen for creating or editing a borrowing (advance) form that is tied to an application number
 * and checked against that application's budget. initWidget reads the launch extras, fills the
 * fields from an existing borrowing form, an application detail or the logged-in member, and
 * installs a bottom bar whose Save and Send buttons both validate and then call doRequest.
 * doRequest sends an insert or update request; on success it either returns result 200 or opens
 * the approval flow through goApprvoal. onActivityResult takes back a picked application (request
 * code 102) or chosen approvers, and the picked application replaces the budget that
 * loanAmountIsReasonable checks against.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalAddnewBorrowRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddnewBorrowResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_addnewborrow_layout)
public class TravelAndApprovalAddBorrowActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.travelandapproval_addnewborrow_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_addnewborrow_people_tv)
	TextView people_tv;
	@ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_edit)
	ClearEditText borrowmoney_edit;
	@ViewInject(R.id.travelandapproval_addnewborrow_borrownote_edit)
	ClearEditText borrownote_edit;
	@ViewInject(R.id.travelandapproval_addnewborrow_applynum_tv)
	TextView applynum_tv;
	@ViewInject(R.id.travelandapproval_addnewborrow_applynum_createapply_tv)
	TextView createapply_tv;
	@ViewInject(R.id.travelandapproval_addnewborrow_travelandbudget_tv)
	TextView travelandbudget_tv;
	@ViewInject(R.id.travelandapproval_addnewborrow_travelandbudget_layout)
	LinearLayout travelandbudget_layout;
	@ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_all_layout)
	RelativeLayout all_layout;
	@ViewInject(R.id.travelandapproval_addnewborrow_borrowmoney_all_price_layout)
	TextView all_price_layout;
	@ViewInject(R.id.travelandapproval_addnewborrow_applynum_manager_tv)
	TextView applynum_manager_tv;
	@ViewInject(R.id.travelandapproval_addnewborrow_bottom_layout)
	LinearLayout bottom_layout;
	/**
	 * Read from the MODEL extra in initWidget; loanAmountIsReasonable uses it to choose the budget
	 * source, and the approval callback uses it to choose between returning result 200 and opening
	 * the borrowing list.
	 */
	int model = 1;// 1：普通新增，2：从申请单详情新增
	boolean isEdit = false;// 是否为编辑
	TravelAndApprovalAddnewBorrowRequest request;
	TravelAndApprovalAddnewBorrowResponse addresponse;
	TravelAndApprovalBorrowDetailResponse listinfos;// 借支单详情对象
	TravelAndApprovalApplyDeatilResponse response;// 初始化时，传入的申请单对象
	CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
	BottomPriceInfo bottomPriceInfo;
	public TravelListInfo currentlistinfo;
	/**
	 * Becomes true once an application is picked through request 102, after which an edited form
	 * is checked against currentlistinfo's budget instead of the one loaded from listinfos.
	 */
	boolean isResult = false;

	@Override
	public void initWidget() {
		// initJumpData has to run first because initTopView and initData both read isEdit and
		// listinfos.
		initJumpData();
		initTopView();
		initData();
		request = new TravelAndApprovalAddnewBorrowRequest();
		applynum_tv.setOnClickListener(this);
		createapply_tv.setOnClickListener(this);
		all_layout.setOnClickListener(this);
		applynum_manager_tv.setOnClickListener(this);
		// MODEL is read only after initData, which does not depend on it; in model 2
		// refreshDataShow then overwrites the borrower and application fields with the passed
		// application detail.
		model = getIntent().getIntExtra("MODEL", 1);
		if (2 == model) {
			response = (TravelAndApprovalApplyDeatilResponse) getIntent()
					.getSerializableExtra(
							"TravelAndApprovalApplyDeatilResponse");
			refreshDataShow();
		}

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.travelandapproval_addnewborrow_bottom_layout,
						bottomButtonsFragment).commit();
		// The buttons are handed to the fragment here, after the transaction has been committed.
		setAddBottom();

	}

	/**
	 * Builds the two bottom buttons, Save and Send for approval, and routes a tap by comparing the
	 * button title text, so the titles here must match the strings tested in the listener.
	 */
	public void setAddBottom() {
		bottomPriceInfo = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		buttonConfigs.add(new GroupButton.ButtonConfig("保存"));
		buttonConfigs.add(new GroupButton.ButtonConfig("直接送审"));
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View view, GroupButton.ButtonConfig buttonConfig) {
				// The && chain short-circuits, so hasedit's empty-field toasts come before the
				// amount check, and only the first failing check shows a message. Send passes true
				// and Save passes false.
				if (buttonConfig.getTitle().equals("直接送审") && hasedit()
						&& loanAmountIsReasonable()) {
					doRequest(true);
				}
				if (buttonConfig.getTitle().equals("保存") && hasedit()
						&& loanAmountIsReasonable()) {
					doRequest(false);
				}
			}
		});
		bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);
	}

	/**
	 * The listinfos extra is read only when isEdit is true; otherwise listinfos stays null.
	 */
	private void initJumpData() {
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		if (isEdit) {
			listinfos = (TravelAndApprovalBorrowDetailResponse) getIntent()
					.getSerializableExtra("listinfos");
		}
	}

	/**
	 * Shows the passed application detail. The budget row appears only when the application number
	 * is non-empty, and it shows the travel purpose and budget only when both are non-blank;
	 * otherwise it shows a hint.
	 */
	private void refreshDataShow() {
		if (response != null) {
			people_tv.setText(response.getSqr());// 借款人
			if (!TextUtils.isEmpty(response.getSqdh())) {
				applynum_tv.setText(response.getSqdh());
				travelandbudget_layout.setVisibility(View.VISIBLE);
				if (StringUtils.isNotBlank(response.getCcsy())
						&& StringUtils.isNotBlank(response.getYsfy())) {
					travelandbudget_tv.setText(response.getCcsy() + "，费用预算为："
							+ FormatUtils.formatPrice(response.getYsfy()) + "元");
				} else {
					travelandbudget_tv.setHint("未获取到差旅事项以及费用预算");
				}
			}
		}
	}

	private void initData() {
		// For an edit, every field comes from the existing form and the budget row is always made
		// visible. For a new form, the borrower name comes from the logged-in member.
		if (isEdit) {
			if (listinfos != null) {
				people_tv.setText(listinfos.getJkrxm());// 借款人
				borrowmoney_edit.setText(listinfos.getJkje());// 借款金额
				borrownote_edit.setText(listinfos.getJzsm());// 借支说明
				applynum_tv.setText(listinfos.getSqdh());
				travelandbudget_layout.setVisibility(View.VISIBLE);
				if (StringUtils.isNotBlank(listinfos.getClsx())
						&& StringUtils.isNotBlank(listinfos.getFyys())) {
					travelandbudget_tv.setText(listinfos.getClsx() + "，费用预算为："
							+ FormatUtils.formatPrice(listinfos.getFyys())
							+ "元");
				} else {
					travelandbudget_tv.setHint("未获取到差旅事项以及费用预算");
				}
			}
		} else {
			if (CacheLoginMemberInfo.getVipMember() != null) {
				SetViewUtils.setView(people_tv, CacheLoginMemberInfo
						.getVipMember().getXm());
			}
			// contactlist belongs to this screen instance. The cache
			// is rebuilt from it, and the VIP contact is then appended to both lists.
			CacheData.Contacts.clear();
			CacheData.Contacts.addAll(contactlist);
			contact = CacheData.getVipContact(5);
			if (contact != null) {
				CacheData.Contacts.add(contact);
				contactlist.add(contact);
			}
			if ((contactlist == null || contactlist.isEmpty()) && contact != null) {
				CacheData.Contacts.add(contact);
			}
		}
	}

	/**
	 * The title depends only on isEdit, so it must be set after initJumpData.
	 */
	private void initTopView() {
		if (isEdit) {
			topView.setTitle("修改借支单");
		} else {
			topView.setTitle("新增借支单");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.travelandapproval_addnewborrow_applynum_tv:// 选择申请单号
			// Request code 102 is matched in onActivityResult. contact is set only on the new-form
			// path of initData, and currentlistinfo is null until an application has been picked.
			Intent intent = new Intent(this,
					EnterpriseExamineNumbersActivity.class);
			intent.putExtra("sousuocontact", contact);
			intent.putExtra("travelinfo", currentlistinfo);
			startActivityForResult(intent, 102);
			break;
		case R.id.travelandapproval_addnewborrow_borrowmoney_all_layout:// 金额合计
			startActivity(new Intent(this,
					TravalAndApprovalBorrowReimbursementActivity.class));
			break;
		case R.id.travelandapproval_addnewborrow_applynum_manager_tv:// 申请单管理
			startActivity(new Intent(this,
					TravelAndApprovalProcessActivity.class).putExtra("tag", 1));
			break;
		case R.id.travelandapproval_addnewborrow_applynum_createapply_tv:// 创建申请单
			startActivity(new Intent(this,
					TravelAndApprovalAddApplyActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * czlx "U" marks an update and carries the existing jzid; "I" marks an insert. On success with
	 * isApproval true the approval flow follows, otherwise the screen finishes with result 200.
	 */
	private void doRequest(final boolean isApproval) {
		if (isEdit) {
			request.setCzlx("U");
			request.setJzid(listinfos.getJzid());
		} else {
			request.setCzlx("I");
		}
		request.setSqdh(applynum_tv.getText().toString());// 申请单号
		// clsx and jzsm are both taken from the note field: clsx is trimmed and jzsm is sent as
		// typed.
		request.setClsx(borrownote_edit.getTextTrim().toString());// 差旅事项
		if (isEdit) {
			request.setJkr(listinfos.getJkr());// 借款人
		} else {
			// A new form takes the borrower id from the logged-in member; if there is no member,
			// jkr is left unset on the request.
			if (CacheLoginMemberInfo.getVipMember() != null) {
				request.setJkr(CacheLoginMemberInfo.getVipMember().getClkid());// 借款人
			}
		}
		request.setJkje(borrowmoney_edit.getTextTrim().toString());// 借款金额
		request.setJzsm(borrownote_edit.getText().toString());// 借支说明
		new ProgressDialog(this, true, true)
				.startNetWork(new RequestForJson(VeApplication
						.getAppTravelType()).modifyAdvanceRequest(request
						.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// The parsed response is kept in a field because goApprvoal reads its jzid
						// to build the related order entry.
						addresponse = PraseUtils
								.parseJson(json,
										TravelAndApprovalAddnewBorrowResponse.class);
						if (addresponse.isSuccess()) {
							ToastUtils.Toast_default("保存成功！");
							if (isApproval) {
								goApprvoal();
							} else {
								Intent intent = new Intent();
								setResult(200, intent);
								finish();
							}
						} else {
							// On a failed save or a network failure the screen stays open with its
							// input, so the user can retry.
							ToastUtils.Toast_default("保存失败！");
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						ToastUtils.Toast_default("网络请求失败，请重试！");
					}
				});
	}

	/**
	 * Passes the newly saved form as a single related order (its jzid with type "99003") to the
	 * shared approval view. If addresponse is null, the list is empty.
	 */
	private void goApprvoal() {
		List<RelatedOrderInfo> orderinfo = new ArrayList<RelatedOrderInfo>();
		if (addresponse != null) {
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOno(addresponse.getJzid());
			info.setOtp("99003");
			orderinfo.add(info);
		}
		CommonlyLogic.showApprovalViewShow(this,
				"42", "1", false,
				orderinfo, null, null, new OrderDetailInterface() {

					@Override
					public void refreshViewRequest() {

						// Model 1 returns result 200 to its caller; model 2 opens the borrowing
						// list instead. Both then finish this screen.
						if (1 == model) {
							Intent intent = new Intent();
							setResult(200, intent);
						} else if (2 == model) {
							startActivity(new Intent(
									TravelAndApprovalAddBorrowActivity.this,
									TravelAndApprovalBorrowListActivity.class));
						}
						finish();
					}

					@Override
					public void refreshCommonSendApproveInterface(
							CommonSendApproveInterface approveinterface) {
						// Stored so that onActivityResult can pass approvers chosen on the
						// approver picker back to this same approval view.
						chooseapprovepeopleinterface = approveinterface;
					}
				});
	}

	/**
	 * Checks amount, note and application number in that order and returns false at the first
	 * blank one, showing that field's toast.
	 */
	private boolean hasedit() {
		if (StringUtils.isBlank(borrowmoney_edit.getText().toString())) {
			ToastUtils.Toast_default("请填写借款金额");
			return false;
		}
		if (StringUtils.isBlank(borrownote_edit.getTextTrim().toString())) {
			ToastUtils.Toast_default("请填写借支说明");
			return false;
		}
		if (StringUtils.isBlank(applynum_tv.getText().toString())) {
			ToastUtils.Toast_default("请填写申请单号");
			return false;
		}
		return true;
	}

	/**
	 * The budget comes from the picked application (model 1, new form, or edit after picking),
	 * from the loaded form (edit with no pick) or from the application detail (model 2). When no
	 * budget is found, fyys stays 0.0. Example: budget "500" with amount "600" gives 600 > 500, so
	 * the method toasts and returns false. With no budget, any amount above 0 is rejected and an
	 * amount of "0" passes.
	 */
	private boolean loanAmountIsReasonable() {
		Double fyys = 0.0;
		Double jkje = 0.0;
		if (1 == model) {
			if (isEdit) {
				if (isResult) {
					if (currentlistinfo != null
							&& StringUtils.isNotBlank(currentlistinfo.getFyys())) {
						fyys = Double.parseDouble(currentlistinfo.getFyys());
					}
				} else {
					if (listinfos != null
							&& StringUtils.isNotBlank(listinfos.getFyys())) {
						fyys = Double.parseDouble(listinfos.getFyys());
					}
				}
			} else {
				if (currentlistinfo != null
						&& StringUtils.isNotBlank(currentlistinfo.getFyys())) {
					fyys = Double.parseDouble(currentlistinfo.getFyys());
				}
			}
		} else if (2 == model) {
			if (StringUtils.isNotBlank(response.getYsfy())) {
				fyys = Double.parseDouble(response.getYsfy());
			}
		}
		// A blank amount leaves jkje at 0.0; hasedit has already rejected that case before this
		// runs.
		if (StringUtils.isNotBlank((borrowmoney_edit.getTextTrim()))) {
			try {
				jkje = Double.parseDouble(borrowmoney_edit.getTextTrim());
			} catch (NumberFormatException e) {
				ToastUtils.Toast_default("请填写正确的借款金额");
				return false;
			}
		}
		// An amount equal to the budget passes; only a strictly larger amount is rejected.
		if (jkje > fyys) {
			ToastUtils.Toast_default("借款金额不能大于费用预算");
			return false;
		}
		return true;
	}

	private ArrayList<Contact> contactlist = new ArrayList<Contact>();
	private Contact contact;
	CommonSendApproveInterface chooseapprovepeopleinterface;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no data leaves the current selection and isResult unchanged.
		if (requestCode == 102) {
			if (data != null) {
				isResult = true;
				currentlistinfo = (TravelListInfo) data
						.getSerializableExtra("currenttravelinfo");
				// The displayed application number and budget row are updated only when the
				// returned application has a number. isResult and currentlistinfo are set in
				// either case.
				if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
					applynum_tv.setText(currentlistinfo.getSqdh());
					travelandbudget_layout.setVisibility(View.VISIBLE);
					if (StringUtils.isNotBlank(currentlistinfo.getCcsy())
							&& StringUtils.isNotBlank(currentlistinfo.getFyys())) {
						travelandbudget_tv.setText(currentlistinfo.getCcsy()
								+ "，费用预算为："
								+ FormatUtils.formatPrice(currentlistinfo
										.getFyys()) + "元");
					} else {
						travelandbudget_tv.setHint("未获取到差旅事项以及费用预算");
					}
				}
			}
		} else if (CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode) {// 选择审批人
			if (data != null) {
				ArrayList<Contact> contacts = (ArrayList<Contact>) data
						.getSerializableExtra("contacts");
				// Approvers are forwarded only when the converted list is non-empty and goApprvoal
				// has already stored a send-approve interface.
				if (contacts != null && !contacts.isEmpty()) {
					List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic
							.changeClkMXToApproverPeople(contacts);
					if (changeClkMXToApproverPeople != null
							&& !changeClkMXToApproverPeople.isEmpty()
							&& chooseapprovepeopleinterface != null) {
						chooseapprovepeopleinterface
								.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
					}
				}
			}
		}
	}
}
