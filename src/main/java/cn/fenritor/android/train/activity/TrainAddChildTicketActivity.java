/*
 * Activity screen for adding or editing a child passenger on a train order. The launching intent
 * supplies the fellow passengers ("people"), an optional existing contact ("trainWriteEdite") and
 * an edit flag ("isEdites"). The user may pick a guardian adult from those passengers, whose
 * certificate fills the ID field. A spinner sets the certificate type. On submit, isyztg validates
 * the form, a Contact with ticket type "2" is built, and the passenger list is returned under
 * "addchild" with result code 104.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.entity.PupwUitl;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.AddChildInterface;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 添加儿童
 */
@ContentView(R.layout.act_train_add_child_ticket)
public class TrainAddChildTicketActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.iv_train_tig)
	ImageView iv_train_tig;
	@ViewInject(R.id.cet_name)
	ClearEditText cet_name;// 家长名字
	@ViewInject(R.id.children_name_cet)
	ClearEditText children_name_cet;// 姓名
	@ViewInject(R.id.children_sex_content_boy_redio)
	RadioButton boy_redio;// 性别男
	@ViewInject(R.id.children_sex_content_girl_redio)
	RadioButton girl_redio;// 性别女
	@ViewInject(R.id.children_birthday_content_tv)
	TextView children_birthday_content_tv;// 生日时间
	@ViewInject(R.id.children_birthday_layout)
	RelativeLayout children_birthday_layout;
	@ViewInject(R.id.ev_child_phone)
	ClearEditText ev_child_phone;// 电话号码
	@ViewInject(R.id.tv_child_id)
	TextView tv_child_id;// 选择家长
	@ViewInject(R.id.sn_ticket_type)
	Spinner sn_ticket_type;
	@ViewInject(R.id.sub_child)
	SubmitButton sub_child;
	@ViewInject(R.id.ev_child_cred)
	ClearEditText ev_child_cred;
	@ViewInject(R.id.add_child_ticket_topview)
	TopView topview;
	@ViewInject(R.id.rl_child_zj)
	RelativeLayout rl_child_zj;
	/**
	 * Defaults to "M", so a new child counts as a boy until the girl radio is clicked.
	 */
	String childSex = "M";
	/**
	 * Copy of every passenger taken before children are filtered out of choose. In add mode the
	 * new child is appended and the whole list is returned. In edit mode the list is cleared, so
	 * only the edited contact goes back.
	 */
	List<Contact> childContacts = new ArrayList<Contact>();
	private Contact contact;
	/**
	 * Adult picked in the PupwUitl dialog. Its certificates drive the spinner autofill, and
	 * several of its fields are copied onto the saved child.
	 */
	Contact chooseContact;
	private TimePickerView dayStartDialog;
	private String chooseStartDay;
	/**
	 * isNeedAdult becomes true once a picked adult's certificate type matches a spinner code;
	 * isyztg then requires the adult name field.
	 */
	boolean isEdit, isNeedAdult;
	/**
	 * After initDate this holds only passengers whose ticket type is not "2", and these are
	 * offered as adults.
	 */
	ArrayList<Contact> choose;

	@Override
	public void initWidget() {
		iv_train_tig.setOnClickListener(this);
		tv_child_id.setOnClickListener(this);
		sub_child.setOnClickListener(this);
		rl_child_zj.setOnClickListener(this);
		boy_redio.setOnClickListener(this);
		girl_redio.setOnClickListener(this);
		children_birthday_layout.setOnClickListener(this);
		initDate();
		initChildEdit();

		// Spinner position i maps onto TrainLogic.TrainOrderCodeValue[i]; both the listener and
		// the setSelection loops rely on this alignment.
		sn_ticket_type.setAdapter(TrainLogic.get_spinner_adatper(this,
				TrainLogic.trainCardValueItems));
		sn_ticket_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Also fires for programmatic setSelection calls, which keeps zjlx in step
						// with the certificate shown.
						zjlx = TrainLogic.TrainOrderCodeValue[arg2];
						if (chooseContact != null
								&& chooseContact.getZjjh() != null
								&& !chooseContact.getZjjh().isEmpty()) {
							// The first certificate whose type matches fills the field and
							// returns; each earlier non-matching one blanks it first. With no
							// picked adult, the field is left as typed.
							for (ZJDX zjdx : chooseContact.getZjjh()) {
								if (zjdx.getZjlx().equals(zjlx)) {
									SetViewUtils.setView(ev_child_cred,
											zjdx.getZjhm());
									return;
								} else {
									SetViewUtils.setView(ev_child_cred, "");
								}
							}

						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	private void initChildEdit() {
		// The form is only prefilled when the contact carries a non-empty certificate list.
		contact = (Contact) getIntent().getSerializableExtra("trainWriteEdite");
		if (contact != null && contact.getZjjh() != null
				&& !contact.getZjjh().isEmpty()) {
			SetViewUtils.setView(children_name_cet, contact.getName());
			cet_name.setText(contact.getAdultName());
			childSex = contact.getSex();
			if ("F".equals(childSex))
				girl_redio.setChecked(true);
			else
				boy_redio.setChecked(true);
			chooseStartDay = contact.getBirthday();
			SetViewUtils.setView(children_birthday_content_tv, chooseStartDay);
			SetViewUtils.setView(ev_child_phone, contact.getPhone());
			ZJDX zjdx = null;
			// When a usable-certificate list is configured, the shown certificate is chosen from
			// it; otherwise OrderLogic's default pick is used.
			if (TrainLogic.getCanUseZjdx() != null
					&& !TrainLogic.getCanUseZjdx().isEmpty()) {
				zjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(
						contact.getZjjh(), TrainLogic.getCanUseZjdx());
			} else
				zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
			if (zjdx != null) {
				String id = zjdx.getZjhm();
				String cz = zjdx.getZjlx();
				SetViewUtils.setView(ev_child_cred,
						CommonlyLogic.formatIDjiamiShow(id));
				// There is no break, so the last matching index is the one selected.
				for (int i = 0; i < TrainLogic.TrainOrderCodeValue.length; i++) {
					if (cz.equals(TrainLogic.TrainOrderCodeValue[i])) {
						sn_ticket_type.setSelection(i);
					}
				}
			}
		}
	}

	private void initDate() {
		// Read before filtering, so childContacts keeps the children that are removed from choose
		// below.
		choose = (ArrayList<Contact>) getIntent().getSerializableExtra(
				"people");
		childContacts.addAll(choose);
		isEdit = getIntent().getBooleanExtra("isEdites", false);
		if (isEdit) {
			topview.setTitle("修改儿童信息");
		} else {
			topview.setTitle("添加儿童");
		}
		if (choose != null && !choose.isEmpty()) {
			// checkChooseList runs only with at least three passengers and may remove one adult
			// from choose.
			if (choose.size() >= 3)
				checkChooseList(choose);
			for (int i = 0; i < choose.size(); i++) {
				if ("2".equals(choose.get(i).getTicketType())) {
					choose.remove(choose.get(i));
					// Steps back after a removal so the element shifted into slot i is checked
					// too. For example, with [adult, child, child], removing at i=1 brings i back
					// to 0, and the next pass rechecks index 1.
					i--;
				}
			}
		}
	}

	/**
	 * Until the spinner selects, the code "1003401" is used; isyztg runs checkSFZ only for this
	 * code.
	 */
	private String zjlx = "1003401";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 儿童标准
		case R.id.iv_train_tig:
			TrainLogic.ChildTictekTig(this);
			break;
		case R.id.children_sex_content_boy_redio:
			// Acts only when this radio ends up checked, then unchecks the other one and records
			// the sex code.
			if (boy_redio.isChecked()) {
				boy_redio.setChecked(true);
				girl_redio.setChecked(false);
				childSex = "M";
			}
			break;
		case R.id.children_sex_content_girl_redio:
			if (girl_redio.isChecked()) {
				girl_redio.setChecked(true);
				boy_redio.setChecked(false);
				childSex = "F";
			}
			break;
		case R.id.children_birthday_layout:
			// The dialog is built on the first tap and reused with show() after that.
			if (dayStartDialog == null) {
				dayStartDialog = SetViewUtils.showDateChooseDialog(this,
						TimePickerView.Type.YEAR_MONTH_DAY, "请选择出生日期", "", -18,
						false, new TimePickerView.OnTimeSelectListener() {
							@Override
							public void onTimeSelect(String year, String month,
									String day, String hours, String minute) {
								// The raw year-month-day string is what gets saved as the
								// birthday; the text view shows only a formatted copy.
								chooseStartDay = year + "-" + month + "-" + day;
								SetViewUtils.setView(
										children_birthday_content_tv,
										FormatUtils.formatDateShwo(
												chooseStartDay, true, true,
												true));
							}
						});
			} else {
				dayStartDialog.show();
			}
			break;
		case R.id.tv_child_id:
			// With no adult candidates, a toast lists the alternatives and no picker opens.
			if (choose == null || choose.isEmpty()) {
				ToastUtils
						.Toast_default("当前同行旅客中没有成人，请进行以下其中一项操作：\n1.返回填写订单页面，添加一个成人后再进行添加儿童操作\n2.直接填写儿童本人或同行成人的有效证件信息及姓名");
				return;
			}
			PupwUitl.addChlid(this, choose, new AddChildInterface() {
				@Override
				public void execute(Contact contact) {
					chooseContact = contact;
					// The picked adult's name goes into the parent-name field and the adult's
					// phone into the child phone field.
					cet_name.setText(contact.getName());
					SetViewUtils.setView(ev_child_phone, contact.getPhone());
					ZJDX zjdx = null;
					if (TrainLogic.getCanUseZjdx() != null
							&& !TrainLogic.getCanUseZjdx().isEmpty()) {
						zjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(
								contact.getZjjh(), TrainLogic.getCanUseZjdx());
					} else
						zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
					if (zjdx != null) {
						String id = zjdx.getZjhm();
						String cz = zjdx.getZjlx();
						SetViewUtils.setView(ev_child_cred,
								CommonlyLogic.formatIDjiamiShow(id));
						for (int i = 0; i < TrainLogic.TrainOrderCodeValue.length; i++) {
							if (cz.equals(TrainLogic.TrainOrderCodeValue[i])) {
								sn_ticket_type.setSelection(i);
								isNeedAdult = true;
							}
						}
					}
				}
			});
			break;
		case R.id.sub_child:
			if (isyztg()) {
				// Edit mode reuses the contact object from the intent; add mode starts a fresh
				// Contact.
				if (isEdit) {
					childContacts.clear();
				} else {
					contact = new Contact();
				}
				contact.setName(children_name_cet.getTextTrim());
				contact.setAdultName(cet_name.getTextTrim());
				contact.setPhone(ev_child_phone.getTextTrim());
				// The certificate list is rebuilt with one entry: the current zjlx and the typed
				// number.
				ArrayList<ZJDX> arrayList = new ArrayList<ZJDX>();
				ZJDX zj = new ZJDX();
				zj.setZjlx(zjlx);
				zj.setZjhm(ev_child_cred.getTextTrim());
				arrayList.add(zj);
				contact.setZjjh(arrayList);
				contact.setSex(childSex);
				// "2" is the child marker that initDate and checkChooseList filter on.
				contact.setPassengertype("2");
				contact.setTicketType("2");
				contact.setBirthday(chooseStartDay);
				if (chooseContact != null) {
					contact.setFlag(chooseContact.getFlag());
					contact.setCmc(chooseContact.getCmc());
					contact.setErk(chooseContact.getErk());
					contact.setEmpId(chooseContact.getEmpId());
					contact.setCct(chooseContact.getCct());
					// When an adult was picked, this overwrites the phone typed on the form.
					contact.setPhone(chooseContact.getPhone());
				}
				childContacts.add(contact);
				Intent intent = new Intent();
				intent.putExtra("addchild", (Serializable) childContacts);
				intent.putExtra("isEdit", isEdit);
				setResult(104, intent);
				finish();
			}
			break;
		}
	}

	/**
	 * Checks run in order, and the first failure shows a toast and returns false. The phone is
	 * optional but is validated when present.
	 */
	public boolean isyztg() {
		boolean flg = false;
		if (StringUtils.isEmpty(children_name_cet.getTextTrim())) {
			ToastUtils.Toast_default("请填写儿童姓名");
		} else if (StringUtils.isBlank(childSex)) {
			ToastUtils.Toast_default("请选择儿童性别");
		} else if (StringUtils.isEmpty(chooseStartDay)) {
			ToastUtils.Toast_default("请填写儿童出生日期");
		} else if (StringUtils.isNotBlank(ev_child_phone.getTextTrim())
				&& !CheckColumn.checkPhone(ev_child_phone.getTextTrim())) {
			ToastUtils.Toast_default("手机号码有误");
		} else if (isNeedAdult && StringUtils.isEmpty(cet_name.getTextTrim())) {
			ToastUtils.Toast_default("请填写成人姓名");
		} else if (StringUtils.isEmpty(ev_child_cred.getTextTrim())) {
			ToastUtils.Toast_default("请填写证件号码");
		} else {
			if (zjlx.equals("1003401")) {
				String idCardError = CheckColumn.checkSFZ(ev_child_cred.getTextTrim());
				// checkSFZ returns an error message, and an empty result means the number passed.
				if (!StringUtils.isEmpty(idCardError)) {
					ToastUtils.Toast_default("证件号码有误");
					return flg;
				}
			}
			flg = true;
		}
		return flg;
	}
	
	/**
	 * 检查旅客表成人与儿童
	 */
	private void checkChooseList(List<Contact> chooseList) {
		// Passengers are split by ticket type "2" into children and adults. Nothing happens
		// without at least one adult and two children. For each adult in order, the code counts
		// the children whose adult name equals that adult's name. The first adult with two or more
		// such children is removed from chooseList, which is choose, so that adult is no longer
		// offered. For example, adults [A, B] with children linked to B, B, A: A counts 1 and the
		// count resets, then B counts 2 and B is removed.
		ArrayList<Contact> child = new ArrayList<Contact>();
		ArrayList<Contact> adult = new ArrayList<Contact>();
		for (Contact c : chooseList) {
			if ("2".equals(c.getTicketType()))
				child.add(c);
			else
				adult.add(c);
		}
		if (adult.size() < 1 || child.size() < 2)
			return;

		int number = 0;
		for (int i = 0; i < adult.size(); i++) {
			for (int j = 0; j < child.size(); j++) {
				// getName() must be non-null for each adult here.
				if (adult.get(i).getName().equals(child.get(j).getAdultName())) {
					number++;
				}
			}
			if (number >= 2) {
				chooseList.remove(adult.get(i));
				return;
			}
			number = 0;
		}
	}
}
