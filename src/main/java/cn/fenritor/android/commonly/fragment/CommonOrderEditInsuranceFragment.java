/*
 * Shows the insurance chosen for an order being edited, with the number of copies, and keeps each
 * contact's insurance flags in step with that choice. Fragment arguments supply the product type
 * and a list of bound or gifted insurance. When that list is non-empty, a server request fetches
 * products, and the matching types become the chosen list with every contact attached.
 * refreshViewShow then works out eligibility, the summary text and the copy count from the shared
 * chosen list and the contacts the host passes in, and reports the list to the listener. Tapping
 * the row opens a chooser activity, and its result replaces the chosen list.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonInsuranceRequest;
import cn.fenritor.android.commonly.response.CommonInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单编辑页面--保险组件
 */
public class CommonOrderEditInsuranceFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Views are filled by xUtils injection in onCreateView and stay null until then.
	 */
	@ViewInject(R.id.commonordereditinsurancefragment_lineral)
	LinearLayout insurancefragment_lineral;
	@ViewInject(R.id.commonordereditinsurancefragment_title)
	TextView insurancefragment_title;
	@ViewInject(R.id.commonordereditinsurancefragment_content)
	TextView insurancefragment_content;
	@ViewInject(R.id.commonordereditinsurancefragment_insurancecount)
	TextView insurancecount;
	private ArrayList<ForceOrGivenInsuranceInfo> forceinsuranceinfos;
	/**
	 * Set only through refreshContacts, so it is null until the host calls it; the Contact objects
	 * in it are changed in place by the methods below.
	 */
	private ArrayList<Contact>contacts;
	/**
	 * Matched in onActivityResult to pick up the chooser's result.
	 */
	private final int REQUESTINSURANCECHOOSETYPEINFO=200;
	/**
	 * Chosen insurance types, shared by every method here; replaced by the server match, the
	 * chooser result or the setter, and their contact lists are rewritten on each refresh.
	 */
	private ArrayList<CommonInsuranceTypeInfo>haschoosetyinfos;
	/**
	 * Read from the "TYPE" argument, and 0 when there are no arguments; 2 turns on booker
	 * insurance handling and 1 makes bound insurance all-or-nothing.
	 */
	int type=0;
	private CommonOrderEditInsuranceInterface insuranceInterface;
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.commonordereditinsurancefragment_layout, container, false);
		// Must run before any injected view field is touched.
		x.view().inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// initData may only start a request; refreshViewShow runs at once on the current state and
		// runs again when the request succeeds.
		initData();
		refreshViewShow();
		initOnclick();
		super.onViewCreated(view, savedInstanceState);
	}
	
	private void initOnclick() {
		insurancefragment_lineral.setOnClickListener(this);
	}
	
	public void setCommonOrderEditInsuranceInterface(CommonOrderEditInsuranceInterface insuranceInterface){
		this.insuranceInterface=insuranceInterface;
	}
	
	public interface CommonOrderEditInsuranceInterface{
		void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo>lists);
	}
	
	private void refreshViewShow() {
		// getInsuranceShowTv writes the count text only when at least one contact can be insured.
		insurancecount.setVisibility(View.GONE);
		// hasChoosedInsurance runs first because it sets contact flags and, for bound products,
		// each type's contact list, which getInsuranceShowTv then reads.
		if(hasChoosedInsurance()){
			String  insuranceShowTv = getInsuranceShowTv();
			// Empty text means no contact matched, so the placeholder is shown even though the
			// list is still reported.
			if(TextUtils.isEmpty(insuranceShowTv)){
				SetViewUtils.setView(insurancefragment_content, getActivity().getResources().getString(R.string.commonordereditinsurancefragment_layout_unchooseinsurancetv));
				insurancefragment_content.setTextColor(getResources().getColor(R.color.text_pale_dark_gray));
			}else {
				SetViewUtils.setView(insurancefragment_content, insuranceShowTv);
				insurancefragment_content.setTextColor(getResources().getColor(R.color.text_pale_black));
			}
			if(insuranceInterface!=null){
				insuranceInterface.refreshhasChooseInsuranceInfoList(haschoosetyinfos);
			}
		}else {
			SetViewUtils.setView(insurancefragment_content, getActivity().getResources().getString(R.string.commonordereditinsurancefragment_layout_unchooseinsurancetv));
			insurancefragment_content.setTextColor(getResources().getColor(R.color.text_pale_dark_gray));
			if(insuranceInterface!=null){
				// Listeners get null rather than an empty list when nothing is chosen.
				insuranceInterface.refreshhasChooseInsuranceInfoList(null);
			}
		}
		
	}
	
	/**
	 * Builds the comma-joined type names and sets the copy count. It matches the current contacts
	 * against the contacts each chosen type already holds, copying their flags across, and then
	 * resets each type's list to the matched current contacts. Returns "" when no contact matches;
	 * with type 2, booker matches alone also avoid the "".
	 */
	private String getInsuranceShowTv() {
		int insurancount=0;
		int i;
		StringBuffer sb;
		int chooseinsurancecontactcount =0;
		int orderchooseinsurancecontactcount =0;
		List<Contact> haschoosecontact =new ArrayList<Contact>();
		List<Contact> orderhaschoosecontact =new ArrayList<Contact>();
		List<Contact> haschoosecontacts=null;
		List<Contact> orderchoosecontacts=null;
		//得到个人和订书人中标志为已选的已选人
		for (i = 0; i <haschoosetyinfos.size(); i++) {
			CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
			boolean orderInsurance = commonInsuranceTypeInfo.isOrderInsurance();//true为订保险人的保险类型
			if(!orderInsurance){
				// When several types share the same isOrderInsurance value, only the last one's
				// contact list is used for matching.
				haschoosecontacts = haschoosetyinfos.get(i).getContactList();
			}else{
				orderchoosecontacts = haschoosetyinfos.get(i).getContactList();
			}
		}
		List<String>titles= new ArrayList<String>();
		//从保险类型获取份数
		for (i = 0; i < haschoosetyinfos.size(); i++) {
			CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
			String xzfl = commonInsuranceTypeInfo.getXzmc();
			int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
			// Copies are summed over every chosen type, booker types included.
			insurancount+=insurancechooseCount;
			// Only non-empty names are collected, so the join below never produces empty entries
			// between commas.
			if(!TextUtils.isEmpty(xzfl)){
				titles.add(xzfl);
			}
		}
		sb= new StringBuffer();
		for (i = 0; i < titles.size(); i++) {
			if(i!=titles.size()-1){
				sb.append(titles.get(i)+",");
			}else {
				sb.append(titles.get(i));
			}
		}
		//从联系人获取被保人数
		if(contacts!=null&&!contacts.isEmpty()){
			for (i = 0; i < contacts.size(); i++) {
				Contact contact = contacts.get(i);
				//个人
				chooseinsurancecontactcount = getChooseinsurancecontactcount(haschoosecontacts,chooseinsurancecontactcount,haschoosecontact, contact);
				//订书人
				if(type==2){
					if(orderchoosecontacts!=null&&!orderchoosecontacts.isEmpty()){
						orderchooseinsurancecontactcount = getChooseinsurancecontactcount(orderchoosecontacts,orderchooseinsurancecontactcount,orderhaschoosecontact, contact);
					}
				}
			}
		}
		// Every non-booker type gets the same list instance, and every booker type gets the other
		// one, so contacts who are no longer present drop out.
		for (i = 0; i < haschoosetyinfos.size(); i++) {
			CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
			boolean orderInsurance = commonInsuranceTypeInfo.isOrderInsurance();
			if(!orderInsurance){
				commonInsuranceTypeInfo.setContactList(haschoosecontact);
			}else {
				commonInsuranceTypeInfo.setContactList(orderhaschoosecontact);
			}
		}
		//没有可购买的保险人时返回空字符串
		if(type!=2&&haschoosecontact.isEmpty()){
			return "";
		}else if(type==2&&haschoosecontact.isEmpty()&&orderhaschoosecontact.isEmpty()){
			return "";
		}
		//从份数和被保人数获取
		int insurancetal=insurancount*chooseinsurancecontactcount;
		SetViewUtils.setView(insurancecount, insurancetal+"份");
		return sb.toString();
	}

	/**
	 * Looks for contact in the chosen list with FlightCommonLogic.booleanTheSameContact. On the
	 * first match it increments the counter, copies the chosen entry's flags (and zjjh when type
	 * is 2), and adds the current contact to the output list. With no match the contact is reset
	 * to selectable and unchecked. With a null or empty chosen list the contact and counter are
	 * left as they are. The caller passes the running count in and gets it back.
	 */
	private int getChooseinsurancecontactcount(List<Contact> haschoosecontacts, int chooseinsurancecontactcount,List<Contact> haschoosecontact,
			Contact contact) {
		if(haschoosecontacts!=null&&!haschoosecontacts.isEmpty()){
			boolean isfind=false;
			for (int j = 0; j < haschoosecontacts.size(); j++) {
				Contact chosenContact = haschoosecontacts.get(j);
				boolean booleanTheSameContact = FlightCommonLogic.booleanTheSameContact(contact, chosenContact);
				if(booleanTheSameContact){
					isfind=true;
					chooseinsurancecontactcount++;
					contact.setCanChooseInsurance(chosenContact.isCanChooseInsurance());
					contact.setIscheckedInsurance(chosenContact.ischeckedInsurance());
					contact.setCanCancleCheckedInsurance(chosenContact.isCanCancleCheckedInsurance());
					contact.setCannotCancleCheckInsuranceNotice(chosenContact.getCannotCancleCheckInsuranceNotice());
					if(type==2){
						contact.setZjjh(chosenContact.getZjjh());
					}
					haschoosecontact.add(contact);
					break;
				}
			}
			if(!isfind){
				contact.setCanChooseInsurance(true);
				contact.setIscheckedInsurance(false);
				contact.setCanCancleCheckedInsurance(true);
				contact.setCannotCancleCheckInsuranceNotice(null);
			}
		}
		return chooseinsurancecontactcount;
	}
	
	/**
	 * 是否已选保险
	 * @return
	 */
	private boolean hasChoosedInsurance() {
		// Returns true whenever the chosen list is non-empty. Contacts are reworked only when a
		// bound or gifted type is among the chosen ones. Any contact with no birthday, with an age
		// outside the tightest range, or of the wrong sex is made unselectable and unchecked.
		// Every other contact is checked, made non-cancellable and collected for the type lists.
		if(haschoosetyinfos!=null&&!haschoosetyinfos.isEmpty()){
			// The range is narrowed across all types, with the same unit as VeDate.getTwoDay
			// returns: the largest synls becomes the minimum and the smallest non-zero synlz
			// becomes the maximum.
			int mincanbuyinsuranceage = 0;
			int maxcanbuginsuranceage=365*150;
			String canbuyinsurancemale = "A";//A 全部 M是男 F是女
			boolean ischoosedForceOrGiveInsuranceProduct = false;
			if(haschoosetyinfos!=null&&!haschoosetyinfos.isEmpty()){
				for (int i = 0; i < haschoosetyinfos.size(); i++) {
					CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
					//处理可购买乘机人
					String synls = commonInsuranceTypeInfo.getSynls();
					String synlz = commonInsuranceTypeInfo.getSynlz();
					String syxb = commonInsuranceTypeInfo.getSyxb();
					boolean isForceOrGivenInsurance = commonInsuranceTypeInfo.booleanIsForceOrGivenInsurance();
					if(isForceOrGivenInsurance){
						ischoosedForceOrGiveInsuranceProduct=true;
					}
					int synlsint=0;
					try {
						// An unparsable synls counts as 0, so it never raises the minimum; for
						// example, "2" and "" give a minimum of 2.
						synlsint = Integer.parseInt(synls);
					} catch (Exception e) {}
					if(synlsint>mincanbuyinsuranceage){
						mincanbuyinsuranceage=synlsint;
					}
					int synlzinz=365*150;
					try {
						synlzinz = Integer.parseInt(synlz);
					} catch (Exception e) {}
					// A synlz of 0 or an unparsable one leaves the maximum as it is.
					if(synlzinz<maxcanbuginsuranceage&&synlzinz!=0){
						maxcanbuginsuranceage=synlzinz;
					}
					if(!TextUtils.isEmpty(syxb)){
						// "A" keeps the current rule, so the last type that names F or M decides
						// the allowed sex.
						if("A".equals(syxb)){
						}else if("F".equals(syxb)){
							canbuyinsurancemale=syxb;
						}else if("M".equals(syxb)){
							canbuyinsurancemale=syxb;
						}
					}
				}
			}
			//处理联系人
			List<Contact>ischoosedForceOrGiveInsurancecontactlist = new ArrayList<Contact>();
			boolean iscangouallinsurance=true;
			if(ischoosedForceOrGiveInsuranceProduct){
				if(contacts!=null&&!contacts.isEmpty()){
					for (int i = 0; i < contacts.size(); i++) {
						Contact contact = contacts.get(i);
						String birthday = contact.getBirthday();
						String sex = contact.getSex();
						if(!TextUtils.isEmpty(birthday)){
							String stringDateShort = VeDate.getStringDateShort();
							String twoDay = VeDate.getTwoDay(stringDateShort, birthday);
							int contactyear=0;
							try {
								// If the day difference cannot be parsed, the age counts as 0,
								// which fails any positive minimum.
								contactyear = Integer.parseInt(twoDay);
							} catch (Exception e) {}
							if(contactyear<mincanbuyinsuranceage||contactyear>maxcanbuginsuranceage){
								contact.setCanChooseInsurance(false);
								contact.setIscheckedInsurance(false);
								iscangouallinsurance=false;
							}else {
								contact.setCanChooseInsurance(true);
							}
						}else {
							contact.setCanChooseInsurance(false);
							contact.setIscheckedInsurance(false);
							iscangouallinsurance=false;
						}
						// The sex check comes after the age check and can override a contact that
						// the age check made selectable.
						boolean sexAllowed = FlightCommonLogic.booleanisContainSex(canbuyinsurancemale, sex);
						if(!sexAllowed){
							contact.setCanChooseInsurance(false);
							contact.setIscheckedInsurance(false);
							iscangouallinsurance=false;
						}
						if(ischoosedForceOrGiveInsuranceProduct){
							// Contacts of bound products cannot untick insurance; only selectable
							// ones are ticked and collected.
							contact.setCanCancleCheckedInsurance(false);
							contact.setCannotCancleCheckInsuranceNotice("该保险为绑定或赠送产品不可取消。");
							boolean canChooseInsurance = contact.isCanChooseInsurance();
							if(canChooseInsurance){
								contact.setIscheckedInsurance(true);
								ischoosedForceOrGiveInsurancecontactlist.add(contact);
							}
						}
					}
				}
				//处理保险类型联系人
				for (int i = 0; i < haschoosetyinfos.size(); i++) {
					CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
					// With type 1, a single ineligible contact leaves every type with an empty
					// list.
					if(type==1){
						if(iscangouallinsurance){
							commonInsuranceTypeInfo.setContactList(ischoosedForceOrGiveInsurancecontactlist);
						}else {
							// Clearing empties the one shared list, which earlier types also hold.
							ischoosedForceOrGiveInsurancecontactlist.clear();
							commonInsuranceTypeInfo.setContactList(ischoosedForceOrGiveInsurancecontactlist);
						}
					}else {
						commonInsuranceTypeInfo.setContactList(ischoosedForceOrGiveInsurancecontactlist);
					}
				}
			}
			return true;
		}
		// Reached only when nothing is chosen, so every contact returns to a selectable,
		// unchecked, cancellable state.
		if(contacts!=null&&!contacts.isEmpty()){
			for (int i = 0; i < contacts.size(); i++) {
				Contact contact =contacts.get(i);
				contact.setCanChooseInsurance(true);
				contact.setIscheckedInsurance(false);
				contact.setCanCancleCheckedInsurance(true);
				contact.setCannotCancleCheckInsuranceNotice(null);
			}
		}
		return false;
	}

	private boolean hasForceInsuranceTypeInfo(
			ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos) {
		for (int i = 0; i < haschoosetyinfos.size(); i++) {
			CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
			int type = commonInsuranceTypeInfo.getType();
			if(type==1||type==2){
				return true;
			}
		}
		return false;
	}

	/**
	 * A request is sent only when the arguments carry a non-empty bound list.
	 */
	private void initData() {
		Bundle bundle = getArguments();
		if(bundle!=null){
			type = bundle.getInt("TYPE");
			forceinsuranceinfos = (ArrayList<ForceOrGivenInsuranceInfo>)bundle.getSerializable("FORCEINSURANCEINFOS");
		}
		if(forceinsuranceinfos!=null&&!forceinsuranceinfos.isEmpty()){
			dorequestInsuranceData();
		}
	}
	
	/**
	 * Called by the host; a null or empty list is stored but sends no request, and the current
	 * chosen list stays.
	 */
	public void refreshForceOrGivenInsuranceInfos(ArrayList<ForceOrGivenInsuranceInfo> insuranceInfos){
		this.forceinsuranceinfos=insuranceInfos;
		if(insuranceInfos!=null&&!insuranceInfos.isEmpty()){
			dorequestInsuranceData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonordereditinsurancefragment_lineral:
			// Contacts are always passed, even as null; the chosen and bound lists are added only
			// when they are non-empty.
			Intent intent = new Intent(getActivity(), CommonInsuranceChooseActivity.class);
			intent.putExtra("TYPE", type);
			intent.putExtra("CONTACTLIST", contacts);
			if(haschoosetyinfos!=null&&!haschoosetyinfos.isEmpty()){
				intent.putExtra("CHOOSEDINSURANCETYPEINFOS", haschoosetyinfos);
			}
			if(forceinsuranceinfos!=null&&!forceinsuranceinfos.isEmpty()){
				intent.putExtra("FOOCEORGIVENINSURANCEINFOINFOS", forceinsuranceinfos);
			}
			startActivityForResult(intent, REQUESTINSURANCECHOOSETYPEINFO);
			break;
		default:
			break;
		}
	}

	public void refreshContacts(ArrayList<Contact> contacts) {
		this.contacts=contacts;
		refreshViewShow();
	}
	private void dorequestInsuranceData() {
		CommonInsuranceRequest insurancerequest = new CommonInsuranceRequest();
		// The product category comes from the screen type, and bxbh joins the bound codes with
		// commas, for example "A1" and "B2" give "A1,B2".
		String bxlx = CommonlyLogic.getBxlx(type);
		insurancerequest.setCplx(bxlx);
		StringBuffer stringBuffer = new StringBuffer();
		if(forceinsuranceinfos!=null&&!forceinsuranceinfos.isEmpty()){
			for (int i = 0; i < forceinsuranceinfos.size(); i++) {
				ForceOrGivenInsuranceInfo forceOrGivenInsuranceInfo = forceinsuranceinfos.get(i);
				String bxlxxys = forceOrGivenInsuranceInfo.getBxlx();
				if(!TextUtils.isEmpty(bxlxxys)){
					if(i!=forceinsuranceinfos.size()-1){
						stringBuffer.append(bxlxxys+",");
					}else {
						stringBuffer.append(bxlxxys);
					}
				}
			}
		}
		insurancerequest.setBxbh(stringBuffer.toString());
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
		progressDialog.startNetWork(new RequestForJson(apptraveltype).getInsurance(insurancerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				CommonInsuranceResponse commonInsuranceResponse = PraseUtils.parseJson(json,CommonInsuranceResponse.class);
				// Only a successful response with products replaces the chosen list and redraws;
				// any other response leaves the state as it was.
				if (commonInsuranceResponse.isSuccess()) {
					List<CommonInsuranceProductInfo> xzjh = commonInsuranceResponse.getXzjh();
					if(xzjh!=null&&!xzjh.isEmpty()){
						initforceinsuranceinfosData(xzjh);
						refreshViewShow();
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}
	
	/**
	 * 初始化绑定和赠送的保险
	 * @param xzjh 
	 */
	private void initforceinsuranceinfosData(List<CommonInsuranceProductInfo> xzjh) {
		// For each bound entry with a code, the first unchecked product holding a type with that
		// code is marked checked. That type is marked checked too, takes the entry's type and is
		// added. Products already checked are skipped, so each product is matched at most once.
		// The break leaves only the inner loop, so later products can match the same code again.
		ArrayList<CommonInsuranceTypeInfo>haschoosetyinfos=new ArrayList<CommonInsuranceTypeInfo>();
		for (int i = 0; i <forceinsuranceinfos.size(); i++) {
			ForceOrGivenInsuranceInfo forceOrGivenInsuranceInfo = forceinsuranceinfos.get(i);
			String bxlx = forceOrGivenInsuranceInfo.getBxlx();
			// This local type shadows the field and is copied onto the matched insurance type.
			int type = forceOrGivenInsuranceInfo.getType();
			int forceinsurancecount = forceOrGivenInsuranceInfo.getForceinsurancecount();
			if(!TextUtils.isEmpty(bxlx)){
				for (int j = 0; j < xzjh.size(); j++) {
					CommonInsuranceProductInfo commonInsuranceProductInfo = xzjh.get(j);
					List<CommonInsuranceTypeInfo> cpjh = commonInsuranceProductInfo.getCpjh();
					if(cpjh!=null&&!cpjh.isEmpty()&&!commonInsuranceProductInfo.ischecked()){
						for (int k = 0; k < cpjh.size(); k++) {
							CommonInsuranceTypeInfo commonInsuranceTypeInfo = cpjh.get(k);
							String bxbh = commonInsuranceTypeInfo.getBxbh();
							if(bxlx.equals(bxbh)){
								commonInsuranceProductInfo.setIschecked(true);
								commonInsuranceTypeInfo.setIschecked(true);
								commonInsuranceTypeInfo.setType(type);
								String dczdfs = commonInsuranceTypeInfo.getDczdfs();
								try {
									int maxCopies = Integer.parseInt(dczdfs);
									// Copies are the smaller of dczdfs and the bound count: "3"
									// with 1 gives 1, and "1" with 2 gives 1; a dczdfs that is not
									// a number falls back to the bound count.
									commonInsuranceTypeInfo.setForceinsurancecount(maxCopies>forceinsurancecount?forceinsurancecount:maxCopies);
									commonInsuranceTypeInfo.setInsurancechooseCount(maxCopies>forceinsurancecount?forceinsurancecount:maxCopies);
								} catch (Exception e) {
									commonInsuranceTypeInfo.setForceinsurancecount(forceinsurancecount);
									commonInsuranceTypeInfo.setInsurancechooseCount(forceinsurancecount);
								}
								haschoosetyinfos.add(commonInsuranceTypeInfo);
								break;
							}
						}
					}
				}
			}
		}
		// Every contact is ticked, and every matched type holds the contacts list itself, not a
		// copy.
		if(contacts!=null&&!contacts.isEmpty()){
			for (int i = 0; i < contacts.size(); i++) {
				Contact contact = contacts.get(i);
				contact.setIscheckedInsurance(true);
			}
		}
		if(!haschoosetyinfos.isEmpty()){
			for (int i = 0; i < haschoosetyinfos.size(); i++) {
				CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
				commonInsuranceTypeInfo.setContactList(contacts);
			}
		}
		// Replaces the field even with an empty list.
		this.haschoosetyinfos = haschoosetyinfos;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; any returned data replaces the chosen list, and a missing
		// extra makes it null, which refreshViewShow treats as nothing chosen.
		if(data!=null){
			switch (requestCode) {
			case REQUESTINSURANCECHOOSETYPEINFO:
				haschoosetyinfos = (ArrayList<CommonInsuranceTypeInfo>) data.getSerializableExtra("CHOOSEDINSURANCETYPEINFOS");
				refreshViewShow();
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public ArrayList<CommonInsuranceTypeInfo> getHaschoosetyinfos() {
		return haschoosetyinfos;
	}

	/**
	 * Does not redraw; call refreshContacts or wait for the next refresh to show the new list.
	 */
	public void setHaschoosetyinfos(ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos) {
		this.haschoosetyinfos = haschoosetyinfos;
	}

}
