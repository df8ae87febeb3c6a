/*
 * A form fragment for creating or editing one frequent passenger, driven by a
 * FrequentPassengerAddOrModifyRequest and its list of identity documents (zjjh) taken from the
 * fragment arguments. onCreateView builds the card-type arrays, inflates and binds the form, and
 * hides fields according to the yycj code and B2G mode. It then fills the form from the request
 * through initRefreshShow. Pickers, dialogs and list activities write their choices both to the
 * views and to modifyRequest or currentShwo, with activity results arriving in onActivityResult.
 * Submit runs chechInput, copies the form back into the request, and either returns it to the
 * calling activity (model 1) or sends it through CommonlyLogic.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * cardName and cardCode are parallel arrays indexed by cardTypePos, and currentShwo is the zjjh
 * entry the card rows currently show and edit, so these four fields must stay in step.
 */
public class FrequentPassengerMoifyFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * The zjjh field has no initializer, so this empty list is what later loops and zjjh.add calls
	 * work on when the arguments carry no document list.
	 */
	public FrequentPassengerMoifyFragment() {
		zjjh = new ArrayList<ZJDX>();
	}

	private LinearLayout name_layout;
	private ClearEditText name;
	private LinearLayout esupname_layout;
	private ClearEditText esupname;
	private LinearLayout elasname_layout;
	private ClearEditText elasname;
	private LinearLayout sex_layout;
	private RadioButton boy;
	private RadioButton girl;
	private RelativeLayout birthday_layout;
	private TextView birthday;
	private RelativeLayout nationality_layout;
	private TextView nationality;
	private ClearEditText phone;
	private RelativeLayout cardtype_layout;
	private TextView cardtype;
	private RelativeLayout cardnumber_layout;
	private ClearEditText cardnumber;
	private RelativeLayout effective_layout;
	private TextView effective;
	private RelativeLayout issue_layout;
	private TextView issue;
	private RelativeLayout rank_layout;
	private TextView rank;
	private RelativeLayout cost_layout;
	private TextView cost;

	/**
	 * Serves both as the source for prefilling and as the record that collects edits; the click
	 * handlers call it without a null check, so they rely on the arguments having supplied it.
	 */
	FrequentPassengerAddOrModifyRequest modifyRequest;
	/**
	 * Read from the arguments with default 0; it picks which rows formatShowByYYCJ hides and which
	 * card rules chechInput and refreshCard apply, with 31, 39 and 40 enabling the validity and
	 * issuing-country rows for some card types.
	 */
	int yycj;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Taken from the host activity's intent rather than the arguments; 1 shows the cost-center
		// row and makes submit return the result to the caller instead of sending it from here.
		model = getActivity().getIntent().getIntExtra("MODEL", 0);
		if (getArguments() != null) {
			modifyRequest = (FrequentPassengerAddOrModifyRequest) getArguments().getSerializable("FrequentPassengerAddOrModifyRequest");
			yycj = getArguments().getInt("YYCJ", 0);
			// When set and the request has a document list, only the passenger's own document
			// types are offered, in zjjh order; a list of two entries gives two-element arrays,
			// each name taken from zjmc or looked up by code when zjmc is blank.
			boolean isJustZjjh = getArguments().getBoolean("IS_JUST_ZJJH");
			if (modifyRequest.getZjjh() != null) {
				zjjh = modifyRequest.getZjjh();
			}
			if (isJustZjjh && modifyRequest.getZjjh() != null) {
				cardName = new String[zjjh.size()];
				cardCode = new String[zjjh.size()];
				for (int i = 0; i < zjjh.size(); i++) {
					ZJDX zjdx = zjjh.get(i);
					cardCode[i] = zjdx.getZjlx();
					if (StringUtils.isNotBlank(zjdx.getZjmc())) {
						cardName[i] = zjdx.getZjmc();
					} else {
						cardName[i] = OrderLogic.getCardNameByCode(zjdx.getZjlx());
					}
				}
			} else {
				// Otherwise the full shared tables from OrderLogic are used; only the array
				// references are assigned, so these fields point at the same arrays.
				cardName = OrderLogic.cardName;
				cardCode = OrderLogic.cardCode;
			}
			// Picks the document to display (the TYPE intent flag, 0 meaning true, is passed
			// along), then finds its type's index in cardCode so the dialog preselection, label
			// and validation all use the matching entry.
			currentShwo = OrderLogic.getShowZjdx(zjjh, getActivity().getIntent().getIntExtra("TYPE", 0) == 0);
			cardTypePos = OrderLogic.getOrderDatTypePosByCode(cardCode, currentShwo.getZjlx());
			// For civil-servant passengers a CivilServantFragment is placed in this layout's
			// container with three request values; it later adds its own check in chechInput and
			// writes its fields into the request on submit.
			if (getArguments().getBoolean("IS_GWY")) {
				servantFragment = new CivilServantFragment();
				Bundle servant = new Bundle();
				servant.putString("GWYLX", modifyRequest.getGwylx());
				servant.putString("YHBM", modifyRequest.getKhyh());
				servant.putString("YSDW", modifyRequest.getYsdw());
				servantFragment.setArguments(servant);
				getFragmentManager().beginTransaction().replace(R.id.regular_passenger_modify_gwy_layout, servantFragment).commit();
			}
		}

		View rootView = inflater.inflate(R.layout.regular_passenger_modify_fragment, container, false);
		name_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_modify_name_layout);
		name = (ClearEditText) rootView.findViewById(R.id.regular_passenger_modify_name);
		esupname_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_modify_esupname_layout);
		esupname = (ClearEditText) rootView.findViewById(R.id.regular_passenger_modify_esupname);
		elasname_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_modify_elasname_layout);
		elasname = (ClearEditText) rootView.findViewById(R.id.regular_passenger_modify_elasname);
		sex_layout = (LinearLayout) rootView.findViewById(R.id.regular_passenger_modify_sex_layout);
		boy = (RadioButton) rootView.findViewById(R.id.regular_passenger_modify_sex_boy);
		girl = (RadioButton) rootView.findViewById(R.id.regular_passenger_modify_sex_girl);
		birthday_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_birthday_layout);
		birthday = (TextView) rootView.findViewById(R.id.regular_passenger_modify_birthday);
		nationality_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_nationality_layout);
		nationality = (TextView) rootView.findViewById(R.id.regular_passenger_modify_nationality);
		phone = (ClearEditText) rootView.findViewById(R.id.regular_passenger_modify_phone);
		cardtype_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_cardtype_layout);
		cardtype = (TextView) rootView.findViewById(R.id.regular_passenger_modify_cardtype);
		cardnumber_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_cardnumber_layout);
		cardnumber = (ClearEditText) rootView.findViewById(R.id.regular_passenger_cardnumber);
		effective_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_effective_layout);
		effective = (TextView) rootView.findViewById(R.id.regular_passenger_modify_effective);
		issue_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_issue_layout);
		issue = (TextView) rootView.findViewById(R.id.regular_passenger_modify_issue);
		rank_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_rank_layout);
		rank = (TextView) rootView.findViewById(R.id.regular_passenger_modify_rank);
		cost_layout = (RelativeLayout) rootView.findViewById(R.id.regular_passenger_modify_cost_layout);
		cost = (TextView) rootView.findViewById(R.id.regular_passenger_modify_cost);
		// Every listener goes to onClick; the rank and cost rows get listeners only below, when
		// their branches enable them.
		rootView.findViewById(R.id.regular_passenger_modify_submit).setOnClickListener(this);
		rootView.findViewById(R.id.regular_passenger_modify_sex_boy_layout).setOnClickListener(this);
		rootView.findViewById(R.id.regular_passenger_modify_sex_girl_layout).setOnClickListener(this);
		cardtype_layout.setOnClickListener(this);
		birthday_layout.setOnClickListener(this);
		nationality_layout.setOnClickListener(this);
		issue_layout.setOnClickListener(this);
		effective_layout.setOnClickListener(this);

		// Only B2G mode with search type 1 uses rank and cost center; a clklx of "2" makes the
		// rank selectable and loads the rank list in the background.
		if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) { // B2G情况下
			if (modifyRequest != null && "2".equals(modifyRequest.getClklx())) {
				SetViewUtils.setVisible(rootView.findViewById(R.id.regular_passenger_modify_rank_arrwo), true);
				rank.setHint("请选择员工职级");
				rank_layout.setOnClickListener(this);
				CommonlyLogic.getMemberRanks(getActivity(), true, new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						// Fills ranks with rank names and moves choosePos to the entry whose zjbh
						// equals the request's ygzj, so the dialog opens on it; if the third rank
						// matches, choosePos becomes 2 and its name is shown. A null item leaves a
						// null slot in ranks.
						GetMemberRanksResponse response = PraseUtils.parseJson(result, GetMemberRanksResponse.class);
						if (response.isSuccess()) {
							rankList = response.getZjjh();
							if (rankList != null && !rankList.isEmpty()) {
								ranks = new String[rankList.size()];
								for (int i = 0; i < rankList.size(); i++) {
									Rank item = rankList.get(i);
									if (item != null) {
										ranks[i] = item.getZjmc();
										if (StringUtils.isNotBlank(modifyRequest.getYgzj()) && modifyRequest.getYgzj().equals(item.getZjbh())) {
											choosePos = i;
											SetViewUtils.setView(rank, ranks[i]);
										}
									}
								}
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String info, ProgressDialog dialog) {
					}
				});
			} else {
				SetViewUtils.setVisible(rootView.findViewById(R.id.regular_passenger_modify_rank_arrwo), false);
			}
			// The hint says required or optional according to booleanCostcenterNumber, and
			// chechInput uses the same test to decide whether a blank cost center fails.
			if (1 == model) {
				SetViewUtils.setVisible(cost_layout, true);
				cost_layout.setOnClickListener(this);
				if (CommonlyLogic.booleanCostcenterNumber(getActivity(), yycj)) {
					SetViewUtils.setHint(cost, "请选择成本中心(必填)");
				} else {
					SetViewUtils.setHint(cost, "请选择成本中心(选填)");
				}
			} else {
				SetViewUtils.setVisible(cost_layout, false);
			}
		} else {
			SetViewUtils.setVisible(rank_layout, false);
			SetViewUtils.setVisible(cost_layout, false);
		}
		// Code 31 hides the name and marks validity and issuing country as required, which
		// chechInput enforces for this code.
		if (31 == yycj) {
			SetViewUtils.setVisible(rootView.findViewById(R.id.regular_passenger_modify_name_layout), false);
			SetViewUtils.setHint(effective, "请选择证件有效期(必填)");
			SetViewUtils.setHint(issue, "请选择证件签发国(必填)");
		}
		// formatShowByYYCJ can clear showCard, so the visibility of the four card rows must be
		// applied after it.
		formatShowByYYCJ();
		SetViewUtils.setVisible(cardtype_layout, showCard);
		SetViewUtils.setVisible(cardnumber_layout, showCard);
		SetViewUtils.setVisible(effective_layout, showCard);
		SetViewUtils.setVisible(issue_layout, showCard);
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// With two or more characters, the first becomes the surname pinyin and the rest
				// the given-name pinyin; a three-character name sends character 0 to esupname and
				// characters 1 to 2 to elasname, while a one-character name leaves both unchanged.
				if (s.length() > 1) {
					SetViewUtils.setView(esupname, PinYinUtil.getPinYin(s.toString().substring(0, 1)));
					SetViewUtils.setView(elasname, PinYinUtil.getPinYin(s.toString().substring(1)));
				}
			}
		});
		initRefreshShow(modifyRequest);
		return rootView;
	}

	private TimePickerView birthPicker;

	private TimePickerView effectPicker;
	/**
	 * Index into both ranks and rankList; stays 0 until the rank list loads or the user picks.
	 */
	private int choosePos;
	private ArrayList<Rank> rankList;
	/**
	 * Empty until the rank request succeeds, so the rank dialog has no items before then.
	 */
	private String[] ranks = {};

	/**
	 * Hides rows per yycj; any code not listed, such as the default 0, leaves every row visible.
	 * Only codes 2 and 12 clear showCard, and only 12 also hides the rank row.
	 */
	private void formatShowByYYCJ() {
		if (1 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
		} else if (2 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
			showCard = false;
		} else if (3 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
		} else if (10 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
		} else if (11 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(sex_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
		} else if (12 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(sex_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
			SetViewUtils.setVisible(rank_layout, false);
			showCard = false;
		} else if (9 == yycj) {
			SetViewUtils.setVisible(esupname_layout, false);
			SetViewUtils.setVisible(elasname_layout, false);
			SetViewUtils.setVisible(birthday_layout, false);
			SetViewUtils.setVisible(nationality_layout, false);
		} else if (31 == yycj) {
			SetViewUtils.setVisible(name_layout, false);
		}
	}

	/**
	 * True unless yycj is 2 or 12; it governs the card rows' visibility, card prefill, card
	 * validation and whether submit writes zjjh back into the request.
	 */
	boolean showCard = true;

	private void initRefreshShow(FrequentPassengerAddOrModifyRequest modifyRequest) {
		if (modifyRequest != null) {
			if (31 != yycj) {
				// Skipped for code 31, where the name row is hidden; a one-character name sets
				// only the surname pinyin.
				if (StringUtils.isNotBlank(modifyRequest.getClkxm())) {
					SetViewUtils.setView(name, modifyRequest.getClkxm());
					SetViewUtils.setView(esupname, PinYinUtil.getPinYin(modifyRequest.getClkxm().substring(0, 1)));
					if (modifyRequest.getClkxm().length() > 1) {

						SetViewUtils.setView(elasname, PinYinUtil.getPinYin(modifyRequest.getClkxm().substring(1)));
					}
				}
			}
			if (StringUtils.isNotBlank(modifyRequest.getClkywm())) { // 英文名
				// The English name is stored as "surname/given", the same form submit writes, so
				// "ZHANG/SAN" fills both fields and a value without a slash fills only the
				// surname, overwriting the pinyin set above.
				String[] ename = modifyRequest.getClkywm().split("/");
				if (ename != null && ename.length > 0) {
					SetViewUtils.setView(esupname, ename[0]);
					if (ename.length > 1) {
						SetViewUtils.setView(elasname, ename[1]);
					}
				}
			}
			// Only "F" or "M" checks a button; any other value leaves both unchecked, which fails
			// validation when the sex row is visible.
			if ("F".equals(modifyRequest.getXb())) {
				girl.setChecked(true);
			} else if ("M".equals(modifyRequest.getXb())) {
				boy.setChecked(true);
			}
			SetViewUtils.setView(birthday, modifyRequest.getCsrq());
			SetViewUtils.setView(phone, modifyRequest.getSjh());

			// Shows the label at cardTypePos and the document's number and validity; the issuing
			// country uses its stored Chinese name if present, otherwise its code is looked up
			// into cardNationality. refreshCard(false) sets row visibility without a further
			// lookup.
			if (showCard && currentShwo != null) {
				setCartNameShow(cardName[cardTypePos]);
				SetViewUtils.setView(cardnumber, currentShwo.getZjhm());
				SetViewUtils.setView(effective, currentShwo.getZjyxq());
				if (StringUtils.isNotBlank(currentShwo.getGjzw())) {
					SetViewUtils.setView(issue, currentShwo.getGjzw());
				} else if (StringUtils.isNotBlank(currentShwo.getZjqfg())) {
					formatNationalShow(currentShwo.getZjqfg(), issue, cardNationality);
				}
				refreshCard(false);
			}
			// The lookup also fills currentNationality, which the nationality picker receives as
			// its current choice.
			formatNationalShow(modifyRequest.getGj(), nationality, currentNationality);
			SetViewUtils.setView(cost, modifyRequest.getCbzxmc());

			if (StringUtils.isNotBlank(modifyRequest.getYgzj())) {
				// This label can later be replaced by the rank name found when the rank list
				// loads.
				SetViewUtils.setEmpBrankShow(rank, getActivity(), modifyRequest.getYgzj());
			}
		}
	}

	/**
	 * Looks the code up in the local database and takes the first match, copying its Chinese name
	 * and code into the given object in place and showing the name; a blank code or no match
	 * changes nothing.
	 */
	private void formatNationalShow(String szm, TextView nat, Nationality nal) {
		if (StringUtils.isNotBlank(szm)) {
			List<Nationality> nationalities = VeDbUtils.searchNationalByCode(szm);
			if (nationalities != null && !nationalities.isEmpty()) {
				Nationality item = nationalities.get(0);
				if (item != null) {
					nal.setGjzw(item.getGjzw());
					nal.setGjezm(item.getGjezm());
					SetViewUtils.setView(nat, item.getGjzw());
				}
			}
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast; rows hidden by yycj
	 * or mode are skipped because each check first tests visibility.
	 */
	private boolean chechInput() {
		if (name_layout.getVisibility() == View.VISIBLE) {
			if (StringUtils.isBlank(name.getTextTrim())) {
				ToastUtils.Toast_default("请输入姓名");
				return false;
			} else if (CheckColumn.hasDigit(name.getTextTrim())) {
				ToastUtils.Toast_default("姓名格式有误,请修改");
				return false;
			}
		}
		if (esupname_layout.getVisibility() == View.VISIBLE) {
			if (StringUtils.isBlank(esupname.getTextTrim())) {
				ToastUtils.Toast_default("请输入英文姓");
				return false;
			}
		}
		if (elasname_layout.getVisibility() == View.VISIBLE) {
			if (StringUtils.isBlank(elasname.getTextTrim())) {
				ToastUtils.Toast_default("请输入英文名");
				return false;
			}
		}
		if (sex_layout.getVisibility() == View.VISIBLE) {
			if (!boy.isChecked() && !girl.isChecked()) {
				ToastUtils.Toast_default("请选择性别");
				return false;
			}
		}
		// Visibility is tested on the phone field itself, since it has no layout field of its own.
		if (phone.getVisibility() == View.VISIBLE) {
			if (StringUtils.isBlank(phone.getTextTrim())) {
				ToastUtils.Toast_default("请输入手机号码");
				return false;
			} else if (!CheckColumn.isMobileNO(phone.getTextTrim())) {
				ToastUtils.Toast_default("手机号码格式有误");
				return false;
			}
		}
		if (showCard) {
			if (cardnumber_layout.getVisibility() == View.VISIBLE) {
				if (StringUtils.isBlank(cardnumber.getTextTrim())) {
					ToastUtils.Toast_default("请输入证件号码");
					return false;
				}
			}
			// Code 31 requires validity and issuing country; otherwise type "1003401" runs
			// checkSFZ, whose non-blank return is the error message shown, and type "1003402"
			// requires a birth date when that row is visible.
			if (31 == yycj) {
				if (effective_layout.getVisibility() == View.VISIBLE) {
					if (StringUtils.isBlank(effective.getText().toString())) {
						ToastUtils.Toast_default("请选择证件有效期");
						return false;
					}
				}
				if (issue_layout.getVisibility() == View.VISIBLE) {
					if (StringUtils.isBlank(issue.getText().toString())) {
						ToastUtils.Toast_default("请选择证件签发国");
						return false;
					}
				}
			} else if ("1003401".equals(cardCode[cardTypePos])) {
				String checkResult = CheckColumn.checkSFZ(cardnumber.getTextTrim());
				if (cardnumber.getVisibility() == View.VISIBLE && StringUtils.isNotBlank(checkResult)) {
					ToastUtils.Toast_default(checkResult);
					return false;
				}
			} else if ("1003402".equals(cardCode[cardTypePos])) {
				if (birthday_layout.getVisibility() == View.VISIBLE) {
					if (StringUtils.isBlank(birthday.getText().toString())) {
						ToastUtils.Toast_default("请选择出生日期");
						return false;
					}
				}
			}

		}
		// Mirrors the hint logic in onCreateView, so a cost center is required only when the hint
		// said it was.
		if (1 == model) {
			if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
				if (CommonlyLogic.booleanCostcenterNumber(getActivity(), yycj) && cost_layout.getVisibility() == View.VISIBLE) {
					if (StringUtils.isBlank(cost.getText().toString())) {
						ToastUtils.Toast_default("请选择成本中心");
						return false;
					}

				}
			}
		}
		// When present, the civil-servant fragment's result becomes the final answer, so its check
		// always runs last.
		if (servantFragment != null && servantFragment.isAdded()) {
			return servantFragment.checkInput();
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regular_passenger_modify_submit:
			// 提交
			if (chechInput()) {
				// Joins the English fields as "surname/given" into both clkywm and ywm, so "LI"
				// and "MING" become "LI/MING".
				modifyRequest.setSjh(phone.getTextTrim());
				modifyRequest.setClkywm(esupname.getTextTrim() + "/" + elasname.getTextTrim());
				modifyRequest.setYwm(esupname.getTextTrim() + "/" + elasname.getTextTrim());
				if (name_layout.getVisibility() == View.VISIBLE) {
					modifyRequest.setClkxm(name.getTextTrim());
					modifyRequest.setXm(name.getTextTrim());
				} else {
					// With the name row hidden, the Chinese name is filled from the English name
					// only when the request has none yet.
					if (StringUtils.isBlank(modifyRequest.getClkxm())) {
						modifyRequest.setClkxm(esupname.getTextTrim() + "/" + elasname.getTextTrim());
						modifyRequest.setXm(esupname.getTextTrim() + "/" + elasname.getTextTrim());
					}

				}
				// Writes the number and chosen type into currentShwo, then marks each zjjh entry
				// checked exactly when its type equals the chosen one, and puts the whole list
				// into the request.
				if (showCard) {
					if (currentShwo != null) {
						currentShwo.setZjhm(cardnumber.getTextTrim());
						currentShwo.setZjlx(cardCode[cardTypePos]);
						for (ZJDX item : zjjh) {
							item.setCheck(StringUtils.isNotBlank(item.getZjlx()) && item.getZjlx().equals(currentShwo.getZjlx()));
						}
					}
					modifyRequest.setZjjh(zjjh);
				}
				if (servantFragment != null && servantFragment.isAdded()) {
					servantFragment.fromatContentGW(modifyRequest);
				}
				// In model 1 nothing is saved here: a contact built by the edit activity goes back
				// with result code 100.
				if (1 == model) {
					Intent intent = new Intent();
					if (getActivity() instanceof RegularPassengerEditActivity) {
						intent.putExtra("Contact", ((RegularPassengerEditActivity) getActivity()).formatContact(modifyRequest));
					}
					getActivity().setResult(100, intent);
					getActivity().finish();
				} else {
					// B2G members with clklx "1" are updated from the converted request; success
					// finishes with code 100, and a failed response shows its rtp message. All
					// other cases go to addOrUpdataRegularPassager.
					if ("B2G".equals(VeApplication.getAppTravelType()) && "1".equals(modifyRequest.getClklx())) { // B2G情况下
						CommonlyLogic.updateMemberInfo(getActivity(), modifyRequest.changeTo(), new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String result) {
								BaseResponse baseResponse = PraseUtils.parseJson(result, BaseResponse.class);
								if (baseResponse.isSuccess()) {
									getActivity().setResult(100);
									getActivity().finish();
								} else {
									ToastUtils.Toast_default(baseResponse.getRtp());
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String info, ProgressDialog dialog) {
							}
						});
					} else {
						CommonlyLogic.addOrUpdataRegularPassager(getActivity(), modifyRequest);
					}
				}
			}
			break;

		case R.id.regular_passenger_modify_sex_boy_layout:
			// 男
			if (!boy.isChecked()) {
				boy.setChecked(true);
				girl.setChecked(false);
				modifyRequest.setXb("M");
			}
			break;
		case R.id.regular_passenger_modify_sex_girl_layout:
			// 女
			if (!girl.isChecked()) {
				girl.setChecked(true);
				boy.setChecked(false);
				modifyRequest.setXb("F");
			}
			break;
		case R.id.regular_passenger_modify_birthday_layout:
			// 出生日期
			if (birthPicker == null) {
				String initialDate;
				if (StringUtils.isNotBlank(modifyRequest.getCsrq())) {
					initialDate = modifyRequest.getCsrq();
				} else {
					initialDate = VeDate.getDayForPreYear(VeDate.getStringDateShort(), -30);
				}
				birthPicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "出生日期选择", initialDate, -80, false, new TimePickerView.OnTimeSelectListener() {

					@Override
					public void onTimeSelect(String year, String month, String day, String hour, String minus) {
						SetViewUtils.setView(birthday, year + "-" + month + "-" + day);
						// The outer instance is named explicitly so the callback writes to this
						// fragment's request as "year-month-day".
						FrequentPassengerMoifyFragment.this.modifyRequest.setCsrq(year + "-" + month + "-" + day);
					}
				});
			} else {
				birthPicker.show();
			}
			break;
		case R.id.regular_passenger_modify_nationality_layout:
			// 国籍
			Intent intent_nation = new Intent(getActivity(), NationalityListActivity.class);
			intent_nation.putExtra("Nationality", currentNationality);
			startActivityForResult(intent_nation, JUMP_NATIONAL_CENT);
			break;
		case R.id.regular_passenger_modify_cardtype_layout:
			// 证件类型
			if (cartTypeDialog == null) {
				cartTypeDialog = new CustomDialog(getActivity());
				cartTypeDialog.setType(1);
				cartTypeDialog.setTitle("选择证件类型");
			}
			cartTypeDialog.setSingleItems(cardName, cardTypePos, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Switching type moves currentShwo to that type's entry, showing its number,
					// and refreshCard(true) also looks up its issuing country.
					cardTypePos = position;
					setCartNameShow(cardName[position]);
					fromatCurrentChoose(cardCode[position]);
					refreshCard(true);
					cartTypeDialog.dismiss();
				}
			});
			cartTypeDialog.showDialogBottom();
			break;
		case R.id.regular_passenger_modify_effective_layout:
			// 有效期
			if (effectPicker == null) {
				effectPicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "选择有效期", "", 20, false, new TimePickerView.OnTimeSelectListener() {

					@Override
					public void onTimeSelect(String year, String month, String day, String hour, String minus) {
						if (currentShwo != null) {
							currentShwo.setZjyxq(year + "-" + month + "-" + day);
						}
						SetViewUtils.setView(effective, year + "-" + month + "-" + day);
					}
				});
			} else {
				effectPicker.show();
			}
			break;
		case R.id.regular_passenger_modify_issue_layout:
			// 签发国
			Intent intent_nation_card = new Intent(getActivity(), NationalityListActivity.class);
			intent_nation_card.putExtra("Nationality", cardNationality);
			startActivityForResult(intent_nation_card, JUMP_NATIONAL_CENT_CARD);
			break;

		case R.id.regular_passenger_modify_rank_layout:
			if (rankDialog == null) {
				rankDialog = new CustomDialog(getActivity());
				rankDialog.setType(1);
			}
			rankDialog.setSingleItems(ranks, choosePos, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					choosePos = position;
					SetViewUtils.setView(rank, ranks[choosePos]);
					// The bounds check guards against ranks and rankList differing in length
					// before ygzj is set from the chosen rank's zjbh.
					if (rankList != null && rankList.size() > choosePos) {
						Rank rank = rankList.get(choosePos);
						modifyRequest.setYgzj(rank.getZjbh());
					}
					rankDialog.dismiss();
				}
			});
			rankDialog.showDialogBottom();
			break;
		case R.id.regular_passenger_modify_cost_layout:
			// MODEL 1 and the current choice are passed; the result returns under JUMP_COST_CENT.
			Intent intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
			intent.putExtra("MODEL", 1);
			intent.putExtra("CostMx", currentCostMx);
			startActivityForResult(intent, JUMP_COST_CENT);
			break;
		}
	}

	/**
	 * The entry is held by reference inside zjjh, so edits made to it survive switching to another
	 * type and back.
	 */
	private ZJDX currentShwo;

	/**
	 * Scans without breaking, so with duplicate types the last match wins; with no match a new
	 * entry holding only the type is appended to zjjh, and the number field then shows blank.
	 */
	private void fromatCurrentChoose(String code) {
		ZJDX same = null;
		if (zjjh != null) {
			for (ZJDX item : zjjh) {
				if (item != null) {
					if (StringUtils.isNotBlank(item.getZjlx()) && item.getZjlx().equals(code)) {
						same = item;
					}
				}
			}
		}
		if (same != null) {
			currentShwo = same;
		} else {
			currentShwo = new ZJDX();
			currentShwo.setZjlx(code);
			zjjh.add(currentShwo);
		}
		SetViewUtils.setView(cardnumber, currentShwo.getZjhm());
	}

	/**
	 * The validity and issuing-country rows appear only when the selected code is "1003402" or "B"
	 * and yycj is 31, 39 or 40; a blank issuing country on the entry defaults to "CN". With
	 * isSysNation true the lookup writes into currentNationality, the object later passed to the
	 * nationality picker.
	 */
	private void refreshCard(boolean isSysNation) {
		if ("1003402".equals(cardCode[cardTypePos]) || "B".equals(cardCode[cardTypePos])) {
			if (31 == yycj || 40 == yycj || 39 == yycj) {
				SetViewUtils.setVisible(effective_layout, true);
				SetViewUtils.setVisible(issue_layout, true);
				if (currentShwo != null) {
					SetViewUtils.setView(effective, StringUtils.isNotBlank(currentShwo.getZjyxq()) ? currentShwo.getZjyxq() : "");
					if (StringUtils.isBlank(currentShwo.getZjqfg())) {
						currentShwo.setZjqfg("CN");
					}
					if (isSysNation) {
						formatNationalShow(currentShwo.getZjqfg(), issue, currentNationality);
					}
				}
			} else {
				SetViewUtils.setVisible(effective_layout, false);
				SetViewUtils.setVisible(issue_layout, false);
			}
		} else {
			SetViewUtils.setVisible(effective_layout, false);
			SetViewUtils.setVisible(issue_layout, false);
		}
	}

	public String[] cardName;

	public String[] cardCode;

	/**
	 * The issuing-country choice passed to and returned from the country list.
	 */
	private Nationality cardNationality = new Nationality();

	int model;

	int cardTypePos = 0;
	private CustomDialog cartTypeDialog;
	private CustomDialog rankDialog;

	/**
	 * The test compares the display label, not the code: the "身份证" label sets number type 1 on the
	 * field, any other label sets 0.
	 */
	private void setCartNameShow(String cartName) {
		SetViewUtils.setView(cardtype, cartName);
		if ("身份证".equals(cartName)) {
			cardnumber.setNumberType(1);
		} else {
			cardnumber.setNumberType(0);
		}
	}

	/**
	 * Request codes telling onActivityResult which of the three list activities returned.
	 */
	private final int JUMP_COST_CENT = 100;
	private final int JUMP_NATIONAL_CENT = 200;
	private final int JUMP_NATIONAL_CENT_CARD = 300;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored, leaving the form as it was.
		if (data != null) {
			if (JUMP_COST_CENT == requestCode) {
				currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
				if (currentCostMx != null) {
					SetViewUtils.setView(cost, currentCostMx.getMc());
					// Both the cost-center number and name go into the request, and currentCostMx
					// is kept so the list opens on it next time.
					modifyRequest.setCbzx(currentCostMx.getBh());
					modifyRequest.setCbzxmc(currentCostMx.getMc());
				}
			} else if (JUMP_NATIONAL_CENT == requestCode) {
				currentNationality = (Nationality) data.getSerializableExtra("Nationality");
				if (currentNationality != null) {
					SetViewUtils.setView(nationality, currentNationality.getGjzw());
					// Besides setting gj, the first zjjh entry of type "1003402" gets the same
					// issuing country, updating the issue row and cardNationality.
					modifyRequest.setGj(currentNationality.getGjezm());
					if (!zjjh.isEmpty()) {
						for (ZJDX zjdx : zjjh) {
							if (zjdx != null && "1003402".equals(zjdx.getZjlx())) {
								cardNationality.setGjzw(currentNationality.getGjzw());
								cardNationality.setGjezm(currentNationality.getGjezm());
								SetViewUtils.setView(issue, currentNationality.getGjzw());
								zjdx.setZjqfg(currentNationality.getGjezm());
								break;
							}
						}
					}
				}
			} else if (JUMP_NATIONAL_CENT_CARD == requestCode) {
				cardNationality = (Nationality) data.getSerializableExtra("Nationality");
				if (cardNationality != null) {
					SetViewUtils.setView(issue, cardNationality.getGjzw());
					if (currentShwo != null) {
						// Only the displayed document is changed; its code and Chinese name are
						// both stored so the prefill can show the name directly.
						currentShwo.setZjqfg(cardNationality.getGjezm());
						currentShwo.setGjzw(cardNationality.getGjzw());
					}
				}
			}
		}
	}

	private Nationality currentNationality = new Nationality();
	private CostMx currentCostMx;
	private ArrayList<ZJDX> zjjh;

	/**
	 * Null unless the arguments had IS_GWY set; the isAdded check in chechInput and submit also
	 * skips it when it is not attached.
	 */
	CivilServantFragment servantFragment;

}
