/*
 * Form for entering a recipient, phone, postal code, region and street address, driven by the FLAG
 * intent extra: 0 adds, 1 edits, 2 and 3 mail with a chosen express company. initWidget reads the
 * extras, wires the views and, for editing, prefills fields and resolves stored region codes
 * through the picker. The region picker callback writes the province, city and area fields through
 * initSubmitAddressInfoShow; checkInput reads the text fields and builds the merged address before
 * any submit. Flags 0 and 1 send the address to the server and return on success, while flags 2
 * and 3 return it straight to the caller.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.AddressInfoExpressFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.flight.request.b2grequest.ModifyCommonAddressRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.CityPickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**单独
 *地址信息填写分装
 */	
@ContentView(R.layout.addressinfoactivity_layout)
public class AddressInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the contact picker and result code for added or mailed addresses; updates
	 * return 101 instead.
	 */
	private static final int JUMP_BOOK_RANG=100;
	/**
	 * Area name the picker reports for a city without districts; address() then leaves the area
	 * out.
	 */
	private static final String NoArea="该市没有下级区";
	/**
	 * The code treats 0 as add, 1 as edit, 2 and 3 as mailing; 3 also prefills from
	 * editaddressInfo and its region codes.
	 */
	private int flag;//标记从收件人这进编辑（0）还是从已存信息这进（1）
	private String name;//收件人 
	private String phonenumber;//联系电话
	private String postalcode;//邮政编码
	private String detailaddress;//详细地址
	private String province,provinceID;//省
	private String city,cityID;//市
	private String area,areaID;//县区
	/**
	 * Region text followed by the street address, rebuilt by checkInput on every submit.
	 */
	private String addressinfo;//合并后的地址信息
	private String title;//新增修改地址头部部署
	private AddressInfo editaddressInfo;//编辑信息
	public  ArrayList<FlightExpressInfo> expressinfolist;//物流信息
	
	private AddressProvinceInfo provinceinfo;
	private AddressCityInfo cityinfo;
	private AddressAreaInfo areainfo;
	/**
	 * Filled by the picker callback or by address(); checkInput refuses to submit while it is
	 * empty.
	 */
	private String chooseAddress;//对应provicecityarea下对应的地址显示
	@ViewInject(R.id.addressinfoactivity_layout_person_layout)
	private LinearLayout person_layout;
	@ViewInject(R.id.addressinfoactivity_layout_recipientedit)
	ClearEditText recipientedit;
	@ViewInject(R.id.addressinfoactivity_layout_contactmobileedit)
	ClearEditText contactmobileedit;
	
	@ViewInject(R.id.addressinfoactivity_layout_provincecityarealineral)//地区查看
	RelativeLayout provincecityarealineral;
	@ViewInject(R.id.addressinfoactivity_layout_provincecityareatv)
	TextView provincecityareatv;
	
	@ViewInject(R.id.addressinfoactivity_layout_postalcodeedit)
	ClearEditText postalcodeedit;
	@ViewInject(R.id.addressinfoactivity_layout_detailaddress_edit)
	ClearEditText detailaddress_edit;
	@ViewInject(R.id.addressinfoactivity_layout_submitbutton)
	SubmitButton submitbutton;
	
	@ViewInject(R.id.addressinfoactivity_layout_postlineral)//邮政地址
	LinearLayout postlineral;
	
	@ViewInject(R.id.addressinfoactivity_layout_expresslineral)//物流地址
	LinearLayout expresslineral;
	
	/**
	 * Placed in the express container by initView; its expressinfolist is copied into the returned
	 * address in mailing modes.
	 */
	AddressInfoExpressFragment addressInfoExpressFragment = new AddressInfoExpressFragment();
	
	@ViewInject(R.id.addressinfoactivity_topview)
	TopView topview;
	/**
	 * Last contacts picked; sent back to the picker as "uncontacts" and replaced by
	 * onActivityResult.
	 */
	ArrayList<Contact>chooses=new ArrayList<Contact>();
	/** 初始化填数据 **/
	@Override
	public void initWidget() {
		// Must run first because flag and title decide what initView and the prefill do.
		initJumpData();
		initView();
		if(flag==0||flag==2){}else{
			// Runs for every flag other than 0 and 2.
			initEditInfoView();
		}
		// With no region picked yet the province is null and chooseAddress stays empty, so
		// checkInput asks for a region until the picker callback fills it.
		address();
	}
	private void initJumpData() {
		flag=getIntent().getIntExtra("FLAG", 0);//0为新增1为编辑2为物流快递
		expressinfolist=(ArrayList<FlightExpressInfo>) getIntent().getSerializableExtra("expresslist");
		editaddressInfo=(AddressInfo) getIntent().getSerializableExtra("addressinfo");
		title=getIntent().getStringExtra("TITLE");
	}
	/**
	 * Edit mode (1) shows the merged address in the street field and mode 3 the plain address;
	 * both then build region holders carrying only codes and open the picker in mode 1 to resolve
	 * their names.
	 */
	private void initEditInfoView() {
		if(editaddressInfo!=null){
			SetViewUtils.setView(recipientedit, editaddressInfo.getNm());
			SetViewUtils.setView(contactmobileedit, editaddressInfo.getTel());
			SetViewUtils.setView(postalcodeedit, editaddressInfo.getPcd());
			if(flag==1){
				SetViewUtils.setView(detailaddress_edit, editaddressInfo.getAdd());
			}else{
				SetViewUtils.setView(detailaddress_edit, editaddressInfo.getAddress());
			}
			
			if(flag==1||flag==3){
				provinceinfo=new AddressProvinceInfo();
				provinceinfo.setProvinceID(editaddressInfo.getProviceCode());
				cityinfo=new AddressCityInfo();
				cityinfo.setCityID(editaddressInfo.getCityCode());
				areainfo=new AddressAreaInfo();
				areainfo.setAreaID(editaddressInfo.getAreaCode());
				SetViewUtils.ShowProvinceCityAreaChooseDialog(1, this, "", provinceinfo, cityinfo, areainfo, new CityPickerView.OnCityChoosedDoSubmitListener() {
					
					@Override
					public void onCityChoose(final AddressProvinceInfo provinceinfo, final AddressCityInfo cityinfo, final AddressAreaInfo areainfo,String chooseAddress,boolean isfinddefaultaddress) {
						// When the picker resolves the stored codes, the region prefix is cut from
						// the merged address by length alone: add "ProvCityAreaRoad 1" with
						// chooseAddress "ProvCityArea" (12 chars) leaves "Road 1".
						if(isfinddefaultaddress){
							initSubmitAddressInfoShow(provinceinfo, cityinfo, areainfo, chooseAddress);
							String add = editaddressInfo.getAdd();
							if(!TextUtils.isEmpty(chooseAddress)&&!TextUtils.isEmpty(add)&&add.length()>chooseAddress.length()){
								String substring = add.substring(chooseAddress.length(), add.length());
								SetViewUtils.setView(detailaddress_edit, substring);
							}
						}else{
							// Unresolved codes leave chooseAddress unset, so the whole merged
							// address is shown and checkInput will ask for a region.
							String add = editaddressInfo.getAdd();
							SetViewUtils.setView(detailaddress_edit, add);
						}
					}
				});
			}
		}
	}
	
	private void initView() {
		person_layout.setOnClickListener(this);
		provincecityarealineral.setOnClickListener(this);
		submitbutton.setOnClickListener(this);
		// A TITLE extra overrides the default titles, and the mailing setup below runs only when
		// no title is given.
		if(!TextUtils.isEmpty(title)){
			topview.setTitle(title);
		}else{
			if(flag!=2&&flag!=3){
				if(flag==0){
					topview.setTitle("新增地址信息");
				}else if(flag==1){
					topview.setTitle("修改地址信息");
				}
			}else{
				// The postal section is hidden for mailing, matching checkInput skipping the
				// postal code check for flags 2 and 3.
				postlineral.setVisibility(View.GONE);
				topview.setTitle("邮寄");
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction beginTransaction = fm.beginTransaction();
				beginTransaction.replace(R.id.addressinfoactivity_layout_expresslineral, addressInfoExpressFragment).commit();
			}
		}
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.addressinfoactivity_layout_person_layout:
			// Opens the contact picker limited to one contact; its result is handled in
			// onActivityResult under JUMP_BOOK_RANG.
			Intent intent_person = new Intent(AddressInfoActivity.this, SelectCommonContactsActivity.class);
			intent_person.putExtra("MODEL", 2);
			intent_person.putExtra("SELECTTYPE", 0);
			intent_person.putExtra("MAXCOUNT", 1);
			if(chooses!=null&&!chooses.isEmpty()){
				intent_person.putExtra("uncontacts", chooses);
			}
			startActivityForResult(intent_person, JUMP_BOOK_RANG);
			break;
		case R.id.addressinfoactivity_layout_provincecityarealineral://选择地区
			// Passes the current holders so the picker has the last selection; the callback
			// overwrites both holders and names.
			SetViewUtils.ShowProvinceCityAreaChooseDialog(0, this, "",provinceinfo, cityinfo, areainfo, new CityPickerView.OnCityChoosedDoSubmitListener() {
				
				@Override
				public void onCityChoose(final AddressProvinceInfo provinceinfo, final AddressCityInfo cityinfo, final AddressAreaInfo areainfo,String chooseAddress,boolean isfinddefaultaddress) {
					initSubmitAddressInfoShow(provinceinfo, cityinfo, areainfo, chooseAddress);
				}
			});
			break;
		case R.id.addressinfoactivity_layout_submitbutton://提交
			if(checkInput()){
				// A fresh object is used for adding and mailing; editing reuses editaddressInfo
				// instead.
				AddressInfo addressInfo=new AddressInfo();
				if(flag==0){
					addressInfo.setNm(name);//设置参数信息
					addressInfo.setTel(phonenumber);
					addressInfo.setAddress(detailaddress);
					addressInfo.setAdd(addressinfo);//合并后的地址信息
					addressInfo.setProvince(province);//设置省市区信息
					addressInfo.setProviceCode(provinceID);//设置参数信息
					addressInfo.setCity(city);//设置参数信息
					addressInfo.setCityCode(cityID);//设置参数信息
					addressInfo.setArea(area);//设置参数信息
					addressInfo.setAreaCode(areaID);//设置参数信息
					addressInfo.setPcd(postalcode);//设置参数信息
					// Only the B2G and B2C travel types send anything, both as an insert ("I").
					if("B2G".equals(VeApplication.getAppTravelType())){
						modifyCommonAddressRequest("I",addressInfo);
					}else if("B2C".equals(VeApplication.getAppTravelType())){
						modifyCommonAddressRequest("I",addressInfo);
					}
					
				}else if(flag==1){
					// Mutating the loaded object keeps its id, which the "U" request sends as the
					// address number.
					editaddressInfo.setNm(name);//设置参数信息
					editaddressInfo.setTel(phonenumber);
					editaddressInfo.setAddress(detailaddress);
					editaddressInfo.setAdd(addressinfo);//合并后的地址信息
					editaddressInfo.setProvince(province);//设置省市区信息
					editaddressInfo.setProviceCode(provinceID);//设置参数信息
					editaddressInfo.setCity(city);//设置参数信息
					editaddressInfo.setCityCode(cityID);//设置参数信息
					editaddressInfo.setArea(area);//设置参数信息
					editaddressInfo.setAreaCode(areaID);//设置参数信息
					editaddressInfo.setPcd(postalcode);//设置参数信息
					modifyCommonAddressRequest("U",editaddressInfo);
				}else if(flag==2||flag==3){
					addressInfo.setNm(name);//设置参数信息
					addressInfo.setTel(phonenumber);
					addressInfo.setAddress(detailaddress);
					addressInfo.setAdd(addressinfo);//合并后的地址信息
					addressInfo.setProvince(province);//设置省市区信息
					addressInfo.setProviceCode(provinceID);//设置参数信息
					addressInfo.setCity(city);//设置参数信息
					addressInfo.setCityCode(cityID);//设置参数信息
					addressInfo.setArea(area);//设置参数信息
					addressInfo.setAreaCode(areaID);//设置参数信息
					addressInfo.setPcd(postalcode);//设置参数信息
					// Mailing modes skip the server and hand the address back directly with code
					// 100.
					addressInfo.setExpressinfo(addressInfoExpressFragment.expressinfolist);
					Intent intent = new Intent();//跳转传输addressinfo(添加或编辑完成后的地址信息)
					intent.putExtra("addressInfo",addressInfo);
					setResult(JUMP_BOOK_RANG, intent);
					finish();
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Parameters shadow the fields; storing the holders lets the picker reopen on them, and a null
	 * area becomes empty name and code.
	 */
	private void initSubmitAddressInfoShow(final AddressProvinceInfo provinceinfo, final AddressCityInfo cityinfo,final AddressAreaInfo areainfo,String chooseAddress) {
		this.provinceinfo = provinceinfo;
		if(provinceinfo!=null){
			province=provinceinfo.getProvince();
			provinceID=provinceinfo.getProvinceID();
		}
		this.cityinfo = cityinfo;
		if(cityinfo!=null){
			city=cityinfo.getCity();
			cityID=cityinfo.getCityID();
		}
		this.areainfo = areainfo;
		if(areainfo!=null){
			area=areainfo.getArea();
			areaID=areainfo.getAreaID();
		}else{
			area="";
			areaID="";
		}
		this.chooseAddress=chooseAddress;
		SetViewUtils.setView(provincecityareatv, chooseAddress);
	}
	private void modifyCommonAddressRequest(final String modifyType ,final AddressInfo addressInfo){
		ModifyCommonAddressRequest addressRequest=new ModifyCommonAddressRequest();
		// The modify type is "I" for insert or "U" for update; only updates carry the address id.
		addressRequest.setXglx(modifyType);
		if("U".equals(modifyType)){
			addressRequest.setDzbh(addressInfo.getId()+"");
		}
		addressRequest.setSjr(addressInfo.getNm());
		addressRequest.setSjh(addressInfo.getTel());
		addressRequest.setXxdz(addressInfo.getAdd());
		addressRequest.setYzbm(addressInfo.getPcd());
		addressRequest.setSss(addressInfo.getProviceCode());
		addressRequest.setSsc(addressInfo.getCityCode());
		addressRequest.setSsq(addressInfo.getAreaCode());
		// The request runs under a progress dialog; onFailure does nothing, so the screen simply
		// stays open.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCommonAddress(addressRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
				
			}
			
			@Override
			public String onSuccess(String json) {
				BaseResponse parseJson = PraseUtils.parseJson(json, BaseResponse.class);
				// Only a successful response closes the screen, with result code 101 for updates
				// and 100 for inserts so the caller can tell them apart.
				if(parseJson.isSuccess()){
					if("U".equals(modifyType)){
						Intent intent = new Intent();//跳转传输addressinfo(添加或编辑完成后的地址信息)
						intent.putExtra("addressInfo",addressInfo);
						setResult(JUMP_BOOK_RANG+1, intent);
						finish();
					}else if("I".equals(modifyType)){
						Intent intent = new Intent();//跳转传输addressinfo(添加或编辑完成后的地址信息)
						intent.putExtra("addressInfo",addressInfo);
						setResult(JUMP_BOOK_RANG, intent);
						finish();
					}
				}else{
					// Shows the server's rtp message, or a default failure text when it is empty.
					ToastUtils.Toast_default(TextUtils.isEmpty(parseJson.getRtp())?"常用地址维护失败":parseJson.getRtp());
				}
				return null;
			}
		});
	}
	/**
	 *判断输入信息是否合法
	 */
	private boolean checkInput(){
		name=recipientedit.getTextTrim();
		phonenumber=contactmobileedit.getTextTrim();
		postalcode=postalcodeedit.getTextTrim();
		detailaddress=detailaddress_edit.getTextTrim();
		// Blank parts count as empty: chooseAddress "AB" with detail "C1" gives "ABC1", and blank
		// detail gives "AB".
		addressinfo=(StringUtils.isNotBlank(chooseAddress)?chooseAddress:"")+(StringUtils.isNotBlank(detailaddress)?detailaddress:"");//合并地址信息
		// In mailing modes an express company must be chosen before any other field is checked.
		if(flag==2||flag==3){
			boolean booleanExpressHasChoosed = addressInfoExpressFragment.booleanExpressHasChoosed();
			if(!booleanExpressHasChoosed){
				ToastUtils.Toast_default("请选择物流公司信息");
				return false;
			}
		}
		// Checks run in order: name, phone present, phone format, postal code (modes 0 and 1),
		// region, then street address; the first failure shows a toast.
		if(TextUtils.isEmpty(name)){
			ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checknamefail));
			return false;
		}else if(TextUtils.isEmpty(phonenumber)){
			ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkphonenumberfail));
			return false;
		}else if(!CheckColumn.checkPhone(phonenumber)){
			ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkphonenumberfailok));
			return false;
		}else{
			if(flag==0||flag==1){
				String postalCode = postalcodeedit.getTextTrim();
				if(TextUtils.isEmpty(postalCode)){
					ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkpostcodebankfail));
					return false;
				}
				// The postal code must be present and numeric, but its length is not checked.
				boolean numeric = CheckColumn.isNumeric(postalCode);
				if(!numeric){
					ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkpostcodefail));
					return false;
				}
			}
			if(TextUtils.isEmpty(chooseAddress)){
				ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkchooseaddressfail));
				return false;
			}else if(flag==1&&TextUtils.isEmpty(provincecityareatv.getText())){
				ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkchooseaddressfail));
				return false;
			}
			else if(TextUtils.isEmpty(detailaddress)){
				ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkaddressfail));
				return false;
			}else{
				return true;
			}
		}
	}
	/**
	 *根据市、区名称拼接省市区显示地址
	 */
	private void address(){
		// Nothing is built until a province is known, so at startup chooseAddress stays as it is.
		if(province==null)return;
		// For these placeholder city names the city is dropped: province "P", city "市辖区", area "A"
		// gives "PA", or just "P" when the area is NoArea.
		if("县".equals(city)||"市辖区".equals(city)||"省直辖行政单位".equals(city)||"省直辖县级行政单位".equals(city)){
			if(NoArea.equals(area)){
				chooseAddress=province;
			}else{
				chooseAddress=province+area;
			}
		}else{
			// For an ordinary city "C" the result is "PCA", or "PC" when the area is NoArea.
			if(NoArea.equals(area)){
				chooseAddress=province+city;
			}else{
				chooseAddress=province+city+area;
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only contact-picker results with data are handled; chooses is replaced even when the
		// list is empty or null.
		if(data!=null&&JUMP_BOOK_RANG==requestCode){
			chooses=(ArrayList<Contact>) data.getSerializableExtra("contacts");
			if(chooses!=null&&!chooses.isEmpty()){
				// Only the first chosen contact fills the name and phone fields.
				Contact contact = chooses.get(0);
				SetViewUtils.setView(recipientedit, contact.getName());
				SetViewUtils.setView(contactmobileedit, contact.getPhone());
			}
		}
	}
}
