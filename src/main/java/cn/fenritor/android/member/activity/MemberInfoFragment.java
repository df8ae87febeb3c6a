/*
 * Shows the logged-in member's cached profile, lets the user edit it, and copies the edits into a
 * MemberModifyRequest. The screen opens read-only. changeModel switches it between read-only and
 * edit mode, and fromatRequest copies the field values into a request. A nested
 * RegularPassengerCardInfoFragment holds the card details, and this fragment forwards mode
 * changes, validation and request building to it. Phone and email are kept unmasked in sourcePhone
 * and sourceEmail, while the views show the masked forms from CommonlyLogic. The phone can only be
 * changed through PhoneBindActivity, and the new number comes back through onActivityResult.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.RegularPassengerCardInfoFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.edit.EmailEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberInfoFragment extends BaseFragment implements View.OnClickListener {
	private ClearEditText username, userename, address;
	private TextView accountnum_value, accountnum,sex_spanner,birth,mobile,mobile_arrow,civilservant;
	private ImageView sex_arrow,birth_arrow;
	private RelativeLayout mobile_layout;
	CustomDialog sexDialog;
	TimePickerView birthDialog;
	private EmailEditText email;
	RegularPassengerCardInfoFragment cardInfoFragment;
	private ArrayList<String> photoPaths = new ArrayList<String>();
	/**
	 * Unmasked phone and email. The matching views show masked text, so requests and edit mode
	 * read these fields instead of the views.
	 */
	private String sourcePhone,sourceEmail;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.member_info_fragment_layout, container, false);
		accountnum_value = (TextView) rootView.findViewById(R.id.member_info_accountnum_value);
		accountnum = (TextView) rootView.findViewById(R.id.member_info_accountnum);
		username = (ClearEditText) rootView.findViewById(R.id.member_info_username);
		userename = (ClearEditText) rootView.findViewById(R.id.member_info_userename);
		sex_spanner=(TextView) rootView.findViewById(R.id.member_info_sex_spanner);
		sex_arrow=(ImageView) rootView.findViewById(R.id.member_info_sex_arrow);
		birth=(TextView) rootView.findViewById(R.id.member_info_birth);
		birth_arrow=(ImageView) rootView.findViewById(R.id.member_info_birth_arrow);
		mobile_layout=(RelativeLayout) rootView.findViewById(R.id.member_info_mobile_layout);
		mobile=(TextView) rootView.findViewById(R.id.member_info_mobile);
		mobile_arrow=(TextView) rootView.findViewById(R.id.member_info_mobile_arrow);
		email=(EmailEditText) rootView.findViewById(R.id.member_info_email);
		address=(ClearEditText) rootView.findViewById(R.id.member_info_address);
		civilservant = (TextView) rootView.findViewById(R.id.member_info_civilservant);
		// The card fragment gets the cached member's getZjjh value, or null when no member is
		// cached.
		cardInfoFragment = new RegularPassengerCardInfoFragment(CacheLoginMemberInfo.getVipMember()!=null?CacheLoginMemberInfo.getVipMember().getZjjh():null,false);
		FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.member_info_card_layout, cardInfoFragment).commit();
		// The mobile row is shown only for the B2G travel type and hidden for every other type.
		if("B2G".equals(VeApplication.getAppTravelType())){
			SetViewUtils.setVisible(mobile_layout, true);
		}else{
			SetViewUtils.setVisible(mobile_layout, false);
		}
		initDialog();
		sex_spanner.setOnClickListener(this);
		birth.setOnClickListener(this);
		mobile_arrow.setOnClickListener(this);
		// Because this watcher is attached before refreshViewShow runs, loading the cached name
		// also fires it and overwrites the English name with pinyin.
		username.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Fill the English name with the pinyin of the Chinese name: surname/given name
				if(StringUtils.isNotBlank(s.toString())){
					StringBuilder ywmc = new StringBuilder();
					// Worked example: for "张三丰", the English name becomes pinyin("张") + "/" +
					// pinyin("三丰"). A one-character name gets only its pinyin, with no slash.
					ywmc.append(PinYinUtil.getPinYin(s.toString().substring(0, 1)));
					if(s.toString().length()>1){
						ywmc.append("/");
						ywmc.append(PinYinUtil.getPinYin(s.toString().substring(1)));
					}
					SetViewUtils.setView(userename, ywmc.toString());
				}else{
					// A blank Chinese name also clears the English name.
					SetViewUtils.setView(userename, "");
				}
			}
		});
		refreshViewShow(CacheLoginMemberInfo.getVipMember());
		return rootView;
	}
	public void refreshViewShow(LoginResponse member){
		if(member!=null){
			SetViewUtils.setView(username, member.getXm());
			// This must come after setting username: the watcher has just replaced userename with
			// generated pinyin, and a stored non-blank English name restores it here.
			if(StringUtils.isNotBlank(member.getYwxm())){
				SetViewUtils.setView(userename,member.getYwxm());
			}
			if("B2G".equals(VeApplication.getAppTravelType())){
				// The account number comes from getYggh for B2G and from getHykh for B2C. Any
				// other type leaves the view unchanged.
				SetViewUtils.setView(accountnum, member.getYggh());
			}else if("B2C".equals(VeApplication.getAppTravelType())){
				SetViewUtils.setView(accountnum, member.getHykh());
			}
			// Any getXb value other than "M", including null, shows 女. Only "1" in getSfspr shows
			// 是.
			SetViewUtils.setView(sex_spanner, "M".equals(member.getXb())?"男":"女");
			SetViewUtils.setView(civilservant, "1".equals(member.getSfspr())?"是":"否");
			refreshPhoneShow(member.getSjh());
			refreshEmailShow(member.getEmail());
			SetViewUtils.setView(address, member.getLxdz());
			SetViewUtils.setView(birth, member.getCsrq());
		}
		// Runs even when member is null, so the fields always end up read-only after a refresh.
		initchangeModel(false);
	}
	private void refreshPhoneShow(String sjh){
		this.sourcePhone = sjh;
		SetViewUtils.setView(mobile, CommonlyLogic.formatPhonejiamiShow(sjh));
	}
	private void refreshEmailShow(String email){
		this.sourceEmail=email;
		SetViewUtils.setView(this.email, CommonlyLogic.formatEmailjiamiShow(email));
	}
	public void changeModel(final boolean isModel){
		// The Handler is bound to the calling thread's looper, and the mode switch runs 100 ms
		// later.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
		    initchangeModel(isModel);
		    cardInfoFragment.changeModel(isModel);
		    // Edit mode shows the raw email so it can be changed. Read-only mode masks it again
		    // from sourceEmail.
		    SetViewUtils.setView(email, isModel?sourceEmail:CommonlyLogic.formatEmailjiamiShow(sourceEmail));
			}
		}, 100);
	}
	private void initchangeModel(boolean isModel) {
		username.setEnabled(isModel);
		username.setFocusableInTouchMode(isModel);
		userename.setEnabled(isModel);
		mobile.setEnabled(isModel);
		email.setEnabled(isModel);
		birth.setEnabled(isModel);
		username.setShowClean(isModel);
		userename.setShowClean(isModel);
		email.setShowClean(isModel);
		sex_spanner.setEnabled(isModel);
		SetViewUtils.setVisible(sex_arrow, isModel);
		SetViewUtils.setVisible(birth_arrow, isModel);
		username.setHint(isModel?"请选输入中文名":"");
		userename.setHint(isModel?"请选输入英文名(选填)":"");
		sex_spanner.setHint(isModel?"请选择性别(选填)":"");
		birth.setHint(isModel?"请选择出生日期(选填)":"");
		mobile.setHint(isModel?"请选输入电话":"");
		email.setHint(isModel?"请选输入邮箱":"");
		address.setHint(isModel?"请选输入地址(选填)":"");
		
	}
	public void fromatRequest(MemberModifyRequest request){
		request.setYgxm(username.getText().toString());
		request.setYwm(userename.getText().toString());
		// Only the exact text "男" maps to "M". Anything else, including an empty field, is sent as
		// "F".
		request.setXb("男".equals(sex_spanner.getText().toString())?"M":"F");
		request.setSr(birth.getText().toString());
		// The phone comes from sourcePhone and not from the mobile view, because the view holds
		// the masked form.
		request.setSjh(sourcePhone);
		request.setYx(email.getText().toString());
		request.setLxdz(address.getTextTrim());
		cardInfoFragment.formatRequestData(request);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_info_sex_spanner:
			// The check stops the dialog from opening twice. The preselected row is 0 when the
			// field shows "男", otherwise 1.
			if(!sexDialog.isShowing()){
				sexDialog.setSingleItems(OrderLogic.sexValueItems,"男".equals(sex_spanner.getText().toString())?0:1, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						SetViewUtils.setView(sex_spanner, OrderLogic.sexValueItems[position]);
						sexDialog.dismiss();
					}
				});
				sexDialog.showDialogBottom();
			}
			break;
		case R.id.member_info_birth:
			// The date picker is built once, starting from the birth text at that moment, and
			// reused on later taps. A picked date is written back as year-month-day joined by "-".
			if(birthDialog==null){
				birthDialog = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY,"出生日期选择", birth.getText().toString(), -10800, false, new TimePickerView.OnTimeSelectListener() {
					
					@Override
					public void onTimeSelect(String year, String month, String day, String hour, String minute) {
						SetViewUtils.setView(birth, year+"-"+month+"-"+day);
					}
				});
			}
			birthDialog.show();
			break;
		case R.id.member_info_mobile_arrow:
			// Opens only when a phone is known. Inside UserInfoActivity, the current edits are
			// first copied into the host's modifyRequest and passed along, so PhoneBindActivity
			// can save them together with the new number.
			if(StringUtils.isNotBlank(sourcePhone)){
				Intent intent = new Intent(getActivity(), PhoneBindActivity.class);
				intent.putExtra("PHONE_OLD", sourcePhone);
				if(getActivity() instanceof UserInfoActivity){
					fromatRequest(((UserInfoActivity)getActivity()).modifyRequest);
					intent.putExtra("MemberModifyRequest", ((UserInfoActivity)getActivity()).modifyRequest);
				}
				startActivityForResult(intent, JUMP_CHANGE_PHONE);
			}
			break;
		}
	}
	private void initDialog() {
		sexDialog = new CustomDialog(getActivity());
		sexDialog.setTitle("选择性别");
		sexDialog.setType(1);
	}
	/**
	 * Request code for PhoneBindActivity. onActivityResult compares against it.
	 */
	private int JUMP_CHANGE_PHONE=100;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null ){
			if(JUMP_CHANGE_PHONE==requestCode){
				String phone = data.getStringExtra("PHONE");
				// A blank or missing PHONE extra leaves the stored and displayed phone unchanged.
				if(StringUtils.isNotBlank(phone)){
					refreshPhoneShow(phone);
				}
			}
		}
	}
	/**
	 * Returns true only when the card fragment passes and the email is blank or well-formed. An
	 * invalid email shows a toast and returns false.
	 */
	public boolean checkInput() {
		if (cardInfoFragment.checkInput()) {
			if (StringUtils.isNotBlank(email.getText().toString()) && !CheckColumn.checkEmail(email.getText().toString())) {
				ToastUtils.Toast_default("请输入正确的邮箱");
			} else if (cardInfoFragment.checkInput()) {
				return true;
			}
		}
		return false;
	}
}
