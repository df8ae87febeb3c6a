/*
 * Creates or edits a subscription of type "0700" (travel) or "0100" (flight), with the form split
 * across two fragments in two containers. The intent extras "type" and "isedit", plus "orderinfos"
 * when editing, set up addmyorderRequest and the fragment arguments. On submit, hasEdit validates
 * the fragments' public widgets. doAddorderRequest or doeditRequest then copies their values into
 * the request and sends it. A successful reply may be followed by doMemberRequest, which saves the
 * phone or email typed in the form to the member profile and cache; each success path ends with
 * result code 200 and finish.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.fragment.MembercentMyorderBaseinfoFragment;
import cn.fenritor.android.index.fragment.MembercentMyorderMoreinfoFragment;
import cn.fenritor.android.index.request.MembercentAddmyorderRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopView.Dobutton;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_myorder_layout)
public class MemberCentMyOrderActivity extends BaseActivity implements OnClickListener {
	@ViewInject(R.id.membercent_myorder_baseinfo_layout)
	LinearLayout					baseinfo_layout;
	@ViewInject(R.id.membercent_myorder_moreinfo_layout)
	LinearLayout					moreinfo_layout;
	@ViewInject(R.id.membercent_myorder_submitbtn)
	SubmitButton					submitButton;
	@ViewInject(R.id.mmebercent_myorder_topview)
	TopView							topView;
	public MembercentMyorderBaseinfoFragment	baseinfoFragment	= new MembercentMyorderBaseinfoFragment();
	public MembercentMyorderMoreinfoFragment	moreinfoFragment	= new MembercentMyorderMoreinfoFragment();
	/**
	 * Shared request: initJumpdate sets its id and cplx once, and each submission overwrites the
	 * form fields before sending.
	 */
	public MembercentAddmyorderRequest			addmyorderRequest	= new MembercentAddmyorderRequest();
	/**
	 * Only the fields that differ, or that are missing from the profile, are set before
	 * doMemberRequest sends it.
	 */
	MemberModifyRequest				memberModifyRequest = new MemberModifyRequest();
	/**
	 * 0700 旅游订阅
	 * 0100 机票订阅
	 */
	String							type;
	int								isedit;																											// 0 新增 1编辑
	/**
	 * Taken from the cache when the activity is built; doMemberRequest replaces it after a
	 * successful profile update, and the add and edit replies compare the form against it.
	 */
	public LoginResponse			loginResponse		= CacheLoginMemberInfo.getVipMember();
	boolean							isChange;

	@Override
	public void initWidget() {
		// Must run before the fragments are set up, because it reads type and isedit, which go
		// into their argument bundles.
		initJumpdate();

		initTopview();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Bundle baseinfobundle = new Bundle();
		baseinfobundle.putString("type", type);
		baseinfobundle.putInt("isedit", isedit);
		baseinfoFragment.setArguments(baseinfobundle);
		fragmentTransaction.replace(R.id.membercent_myorder_baseinfo_layout, baseinfoFragment);
		Bundle moreinfobundle = new Bundle();
		moreinfobundle.putInt("isedit", isedit);
		moreinfoFragment.setArguments(moreinfobundle);
		fragmentTransaction.replace(R.id.membercent_myorder_moreinfo_layout, moreinfoFragment);
		// commit is asynchronous; the validation and request code later read the fragments'
		// widgets directly, and these exist only once the transaction has run.
		fragmentTransaction.commit();
		submitButton.setOnClickListener(this);
	}

	private void initJumpdate() {
		type = getIntent().getStringExtra("type");
		if ("0700".equals(type)) {
			topView.setTitle("旅游订阅");
		} else if ("0100".equals(type)) {
			topView.setTitle("机票订阅");
		}
		// A missing extra gives 0, so the screen defaults to adding.
		isedit = getIntent().getIntExtra("isedit", 0);
		// 编辑
		if (isedit == 1) {
			submitButton.setText("提交修改");
			// Without this extra the id is left unset, and the edit request goes out without one.
			membercentMyorderListInfos = (MembercentMyorderListInfos) getIntent().getSerializableExtra("orderinfos");
			if (membercentMyorderListInfos != null)
				addmyorderRequest.setId(membercentMyorderListInfos.getId());
		}
		// 添加
		else {
			submitButton.setText("确认添加");
		}
		// cplx carries the raw type extra for both add and edit.
		addmyorderRequest.setCplx(type);
	}

	public MembercentMyorderListInfos	membercentMyorderListInfos;

	/**
	 * 加载TopView
	 */
	private void initTopview() {
		topView.setTitle("我的订阅");
		topView.setGoBackbutton(new Dobutton() {

			@Override
			public void execute() {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.membercent_myorder_submitbtn:// 添加订阅 提交
			// Both modes validate the same way; only the request sent afterwards differs.
			if (isedit == 0) {// 添加订阅
				if (hasEdit()) {// 验证是否填写正确
					doAddorderRequest();
				}
			} else if (isedit == 1) {// 修改订阅
				if (hasEdit()) {// 验证是否填写正确
					doeditRequest();
				}
			}
			break;
		}
	}

	public void doMemberRequest(MemberModifyRequest memberModifyRequest) {
		ProgressDialog progressDialog2 = new ProgressDialog(this, true, true);
		progressDialog2.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(memberModifyRequest.toXML()), new HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
				if (response.isSuccess()) {
					// Updating both the field and the cache keeps later comparisons and other
					// screens on the new phone and email.
					loginResponse = response;
					CacheLoginMemberInfo.setVipMember(loginResponse);
					ToastUtils.Toast_default(isedit == 0 ? "新增成功！" : "修改成功！");
					Intent intent = new Intent();
					setResult(200, intent);
					finish();
				} else {
					// A failed reply shows its rtp message, or an empty toast when none came back.
					ToastUtils.Toast_default(response.getRtp() == null ? "" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/**
	 * 检查所有信息是否填写完毕
	 */
	private boolean hasEdit() {
		// Returns false at the first failed check, after showing its toast. Travel needs a theme
		// and at least one destination; flight needs a price only while the price field is
		// visible. After that, a subscription method is required and isHasMemberInfo checks the
		// contacts. Example: flight, price field hidden, method chosen, valid phone shown → true.
		boolean flag = false;
		if ("0700".equals(type)) {
			if (StringUtils.isBlank(baseinfoFragment.traveltheme_tv.getText().toString())) {
				ToastUtils.Toast_default("请选择主题");
				return flag;
			} else if (baseinfoFragment.currentCity == null || baseinfoFragment.currentCity.isEmpty()) {
				ToastUtils.Toast_default("请选择目的地");
				return flag;
			}
		} else if ("0100".equals(type)) {
			if (baseinfoFragment.price_content_edit.isShown()) {
				if (StringUtils.isBlank(baseinfoFragment.price_content_edit.getText().toString())) {
					ToastUtils.Toast_default("请输入价格");
					return flag;
				}
			}
		}
		if (StringUtils.isBlank(moreinfoFragment.ordertype_tv.getText().toString())) {
			ToastUtils.Toast_default("请选择订阅方式");
		} else if (isHasMemberInfo()) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 编辑订阅
	 */
	private void doeditRequest() {
		if (type.equals("0100")) {
			addmyorderRequest.setCfcs(baseinfoFragment.departrueCity.getCityCode());// 出发城市
			addmyorderRequest.setDdcs(baseinfoFragment.arriveCity.getCityCode());// 到达城市
			addmyorderRequest.setQfrs(baseinfoFragment.departure_date);// 出发日期
			addmyorderRequest.setQfrz(baseinfoFragment.arrive_date);// 到达日期
			addmyorderRequest.setLx(baseinfoFragment.selectType);// 类型
			// selectType "0" sends the typed price and "1" sends the selected discount; any other
			// value sends neither.
			if (baseinfoFragment.selectType.equals("0")) {
				addmyorderRequest.setJg(baseinfoFragment.price_content_edit.getText().toString());
			} else if (baseinfoFragment.selectType.equals("1")) {
				addmyorderRequest.setZk(baseinfoFragment.selectDiscount);
			}
		}
		if (type.equals("0700")) {
			// The theme number comes from the shared TravelCache, not from the fragment.
			addmyorderRequest.setXlzt(TravelCache.getInstance().ztbh);// 主题
			StringBuffer stringBuffer = new StringBuffer();
			// Joins the destination codes with commas and no trailing comma, e.g. cities with
			// codes A, B, C give "A,B,C"; hasEdit has already rejected an empty list.
			for (int i = 0; i < baseinfoFragment.currentCity.size(); i++) {
				if (i == baseinfoFragment.currentCity.size() - 1) {
					stringBuffer.append(baseinfoFragment.currentCity.get(i).getCityCode());
				} else {
					stringBuffer.append(baseinfoFragment.currentCity.get(i).getCityCode() + ",");
				}
			}
			addmyorderRequest.setDdcs(stringBuffer.toString());// 旅游目的地
		}
		// Reset on each edit, so a change detected on an earlier attempt is not reused.
		isChange = false;
		ProgressDialog progressDialog = new ProgressDialog(this, true, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).editSubscribe(addmyorderRequest.toXML()), new HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					// When editing, a profile update is considered only for a visible contact
					// field whose stored value is non-blank, and it is sent only if the typed text
					// differs. Example: the stored phone matches the typed phone but the email
					// differs → isChange goes false, then true → the update is sent.
					if ((moreinfoFragment.mobilphone_layout.isShown() && StringUtils.isNotBlank(loginResponse.getSjh()))
							|| (moreinfoFragment.email_layout.isShown() && StringUtils.isNotBlank(loginResponse.getEmail()))) {
						if (moreinfoFragment.mobilphone_layout.isShown() && StringUtils.isNotBlank(loginResponse.getSjh())) {
							if (!moreinfoFragment.mobilphone_edit.getTextTrim().toString().equals(loginResponse.getSjh())) {
								memberModifyRequest.setSjh(moreinfoFragment.mobilphone_edit.getTextTrim().toString());
								isChange = true;
							} else {
								// The phone check runs first, so the email check below can still
								// turn this false into true.
								isChange = false;
							}
						}
						if (moreinfoFragment.email_layout.isShown() && StringUtils.isNotBlank(loginResponse.getEmail())) {
							if (!moreinfoFragment.email_edit.getTextTrim().toString().equals(loginResponse.getEmail())) {
								memberModifyRequest.setYx(moreinfoFragment.email_edit.getTextTrim().toString());
								isChange = true;
							}
						}
						if (isChange) {
							// doMemberRequest sets result 200 and finishes on its own success; on
							// failure the screen stays open.
							doMemberRequest(memberModifyRequest);
						} else {
							Intent intent = new Intent();
							setResult(200, intent);
							finish();
						}
					} else {
						Intent intent = new Intent();
						setResult(200, intent);
						finish();
					}
				} else {
					ToastUtils.Toast_default(response.getRtp() == null ? "" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				ToastUtils.Toast_default("网络异常，请重试！");

			}
		});
	}

	/**
	 * 提交订阅请求
	 */
	public void doAddorderRequest() {
		if (type.equals("0100")) {
			addmyorderRequest.setCfcs(baseinfoFragment.departrueCity.getCityCode());// 出发城市
			addmyorderRequest.setDdcs(baseinfoFragment.arriveCity.getCityCode());// 到达城市
			addmyorderRequest.setQfrs(baseinfoFragment.departure_date);// 出发日期
			addmyorderRequest.setQfrz(baseinfoFragment.arrive_date);// 到达日期
			addmyorderRequest.setLx(baseinfoFragment.selectType);// 类型
			if (baseinfoFragment.selectType.equals("0")) {
				addmyorderRequest.setJg(baseinfoFragment.price_content_edit.getText().toString());
			} else if (baseinfoFragment.selectType.equals("1")) {
				addmyorderRequest.setZk(baseinfoFragment.selectDiscount);
			}
		}
		if (type.equals("0700")) {
			addmyorderRequest.setXlzt(TravelCache.getInstance().ztbh);// 主题
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < baseinfoFragment.currentCity.size(); i++) {
				if (i == baseinfoFragment.currentCity.size() - 1) {
					stringBuffer.append(baseinfoFragment.currentCity.get(i).getCityCode());
				} else {
					stringBuffer.append(baseinfoFragment.currentCity.get(i).getCityCode() + ",");
				}
			}
			addmyorderRequest.setDdcs(stringBuffer.toString());// 旅游目的地
		}

		ProgressDialog progressDialog = new ProgressDialog(this, true, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createSubscribe(addmyorderRequest.toXML()), new HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					// When adding, the rule is the opposite: a profile update is sent if any
					// visible contact field has no stored value. Each blank stored field is then
					// filled from its edit box, whether or not its layout is shown.
					if ((moreinfoFragment.mobilphone_layout.isShown() && StringUtils.isBlank(loginResponse.getSjh()))
							|| (moreinfoFragment.email_layout.isShown() && StringUtils.isBlank(loginResponse.getEmail()))) {

						if (StringUtils.isBlank(loginResponse.getSjh())) {
							memberModifyRequest.setSjh(moreinfoFragment.mobilphone_edit.getTextTrim().toString());
						}
						if (StringUtils.isBlank(loginResponse.getEmail())) {
							memberModifyRequest.setYx(moreinfoFragment.email_edit.getTextTrim().toString());
						}

						doMemberRequest(memberModifyRequest);
					} else {
						// No profile update is needed, so this reply finishes the screen itself.
						ToastUtils.Toast_default("新增成功！");
						Intent intent = new Intent();
						setResult(200, intent);
						finish();
					}
				} else {
					ToastUtils.Toast_default(response.getRtp() == null ? "" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				ToastUtils.Toast_default("网络异常，请重试！");

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 142 refreshes the theme label; the request code and all other results
		// are ignored.
		if (142 == resultCode) {
			baseinfoFragment.refreshTravelThemeText();
		}
	}

	/**
	 * 检查手机号和邮箱是否合格
	 */
	private boolean isHasMemberInfo() {
		// Hidden fields are skipped; a visible phone or email must be non-blank and pass its
		// CheckColumn format check. With both fields hidden, this returns true.
		boolean flag = false;
		if (moreinfoFragment.mobilphone_layout.isShown()) {
			if (StringUtils.isBlank(moreinfoFragment.mobilphone_edit.getTextTrim().toString())) {
				ToastUtils.Toast_default("请输入手机号码");
				return flag;
			}
			if (!CheckColumn.checkPhone(moreinfoFragment.mobilphone_edit.getTextTrim().toString())) {
				ToastUtils.Toast_default("请输入正确的电话号码格式");
				return flag;
			}
		}
		if (moreinfoFragment.email_layout.isShown()) {
			if (StringUtils.isBlank(moreinfoFragment.email_edit.getTextTrim().toString())) {
				ToastUtils.Toast_default("请输入邮箱");
				return flag;
			}
			if (!CheckColumn.checkEmail(moreinfoFragment.email_edit.getTextTrim().toString())) {
				ToastUtils.Toast_default("请输入正确的邮箱格式");
				return flag;
			}
		}
		return true;
	}
}
