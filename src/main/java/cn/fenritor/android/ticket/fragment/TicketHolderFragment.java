/*
 * Fragment that keeps the list of ticket holders for a ticket order, shows one row per contact,
 * and turns that list into TicketHolders records for the order. The list starts from cached chosen
 * contacts, or from the VIP contact when none are cached. It changes through the contact picker,
 * the passenger editor and the row delete buttons. Each change rebuilds the rows through addViews
 * and, depending on apptraveltype, travel type and real-name mode, pushes the holder count to the
 * host activity's datenumfragment. getTicketHolders must run before checkInput, because checkInput
 * validates only the records that getTicketHolders last built.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.TicketHolders;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TicketHolderFragment extends BaseFragment implements View.OnClickListener {

	private LinearLayout ticket_hodlers_item_lly;
	private ImageView ticket_holder_vi;
	private ArrayList<Contact> choose = new ArrayList<Contact>();
	/**
	 * Number of holder rows. addViews sets it to the list size and each delete lowers it by one; a
	 * delete is refused while it is 1 or less.
	 */
	public int plepeo = 0;
	private ArrayList<TicketHolders> holdersList = new ArrayList<TicketHolders>();
	/**
	 * Request code for the passenger editor; its result replaces the contact at editCurrent.
	 */
	private static final int traveEdit = 123;
	public static final int CHILDCODE = 301;
	public int editCurrent;
	public CheckColumn column;
	/**
	 * Per the existing comments, "1" means real-name mode and "0" means not; both values come from
	 * the cached product.
	 */
	String realSystem;
	String maxNumber;
	/**
	 * Travel type, 1 for business and 2 for private per the existing comments; it is refreshed
	 * from vipTravelFragment only in onClick and refreshCostCenterView.
	 */
	int type = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ticket_holder_fragment, container, false);
		ticket_hodlers_item_lly = (LinearLayout) view.findViewById(R.id.ticket_hodlers_item_lly);
		ticket_holder_vi = (ImageView) view.findViewById(R.id.ticket_holder_vi);
		ticket_holder_vi.setOnClickListener(this);
		SceneryDetailsProduct product = SceneryDetailsCacheUtils.getProduct();
		if(product != null){
			realSystem = product.getSfxyzj();
			maxNumber = product.getDcgmzdl();
		}
		// The add button's visibility is set only when no cached contacts exist. At that point
		// type still holds 1 unless onClick or refreshCostCenterView has already run, so in B2G
		// only the booker check decides.
		if(TicketDataCache.getInstance().getChooseContact() != null){
			choose.addAll(TicketDataCache.getInstance().getChooseContact());
		}else{
			Contact vipContact = CacheData.getVipContact(1);
			choose.add(vipContact);
			if(("B2G".equals(apptraveltype))&&(1 == type) && !CommonlyLogic.booleanisYuDingren()){//因公出行不是预订人
				SetViewUtils.setVisible(ticket_holder_vi, false);
			}else{
				SetViewUtils.setVisible(ticket_holder_vi, true);
			}
		}
		if(choose != null && !choose.isEmpty()){
			addViews(choose);
		}
		return view;
	}

	/**
	 * An empty list returns without touching the layout, so the old rows stay. Otherwise every row
	 * is removed and rebuilt from the list.
	 */
	public void addViews(List<Contact> list){
		if(!list.isEmpty()){
			ticket_hodlers_item_lly.removeAllViews();
			for(int i = 0;i<list.size(); i++){
				final Contact contact = list.get(i);
				final RelativeLayout relview = (RelativeLayout)LayoutInflater.from(getActivity()).inflate(R.layout.ticket_holder_item, null);
				// The tag holds the row's position in the list at the time the row was built.
				relview.setTag(i);
				LinearLayout edit_passager = (LinearLayout) relview.findViewById(R.id.ticket_edit_passager);
				TextView cost_center_tv = (TextView) relview.findViewById(R.id.cost_center_tv);
				TextView ticket_holder_name_tv = (TextView) relview.findViewById(R.id.ticket_holder_name_tv);
				TextView ticket_phone_tv = (TextView) relview.findViewById(R.id.ticket_holder_phone_tv);
				LinearLayout card_type_layout = (LinearLayout)relview.findViewById(R.id.card_type_layout);
				TextView card_type_tv = (TextView)relview.findViewById(R.id.card_type_tv);
				TextView card_num_tv = (TextView)relview.findViewById(R.id.card_num_tv);
				relview.findViewById(R.id.ticket_delete_passager).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Example: with two rows plepeo is 2, so a delete drops it to 1 and sends
						// 1 to refreshViewByBuyNum; a second delete shows the toast instead.
						if(plepeo >1){
							ticket_hodlers_item_lly.removeView(relview);
							// Removes the contact by equals, so a duplicate contact earlier in the
							// list would be removed instead of this row's own entry.
							choose.remove(contact);
							plepeo--;
							if("B2C".equals(apptraveltype)){
								if(StringUtils.isNotBlank(realSystem) && "1".equals(realSystem)){//B2C实名制
									((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);
								}
							}else if("B2G".equals(apptraveltype)){
								((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);
							}
						}else{
							ToastUtils.Toast_default("至少保留一位取票人");
						}
					}
				});
				edit_passager.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// editCurrent is read when a result comes back, so it must be set before
						// the editor starts. It is looked up from the row's contact, so earlier
						// deletions do not leave it pointing at the wrong row.
						editCurrent = choose.indexOf(contact);
						Intent intent = new Intent(getActivity(),RegularPassengerEditActivity.class);
						intent.putExtra("YYCJ", 10);
						intent.putExtra("TYPE", 1);
						intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
						intent.putExtra("Contact", contact);
						intent.putExtra("MODEL",1);
						startActivityForResult(intent, traveEdit);
					}
				});
				SetViewUtils.setView(ticket_holder_name_tv, contact.getName());
				SetViewUtils.setView(ticket_phone_tv, contact.getPhone());
				// In real-name mode the row shows a fixed ID-card label and the number from
				// TicketLogic.getUseZJDX, passed through CommonlyLogic.formatIDjiamiShow; with no
				// usable document the number view is left as inflated.
				if("1".equals(realSystem)){
					SetViewUtils.setVisible(card_type_layout, true);
					SetViewUtils.setView(card_type_tv, "身份证");
					if(TicketLogic.getUseZJDX(contact)!= null){
						SetViewUtils.setView(card_num_tv, CommonlyLogic.formatIDjiamiShow(TicketLogic.getUseZJDX(contact).getZjhm()));
					}
				}else{
					SetViewUtils.setVisible(card_type_layout, false);
				}
				// The count is set inside the loop, so for a list of 3 the buy number is pushed
				// three times with the same value 3.
				plepeo = list.size();
				if("B2C".equals(apptraveltype)||("B2G".equals(apptraveltype) && 2 == type)){//因私和B2C一样
					if(StringUtils.isNotBlank(realSystem) && "1".equals(realSystem)){//B2C实名制
						((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);
					}
				}else if("B2G".equals(apptraveltype) && 1 == type){//因公
					// Only business travel shows the cost center label, and only for contacts with
					// a non-blank cost center name.
					if(StringUtils.isNotBlank(contact.getCmc())){
						SetViewUtils.setVisible(cost_center_tv, true);
						SetViewUtils.setView(cost_center_tv, "成本中心 : "+list.get(i).getCmc());
					}
					((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);
				}
				ticket_hodlers_item_lly.addView(relview);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result is ignored entirely, and resultCode is never checked, so any returned data
		// is applied.
		if(data != null){
			switch (requestCode) {
				case CHILDCODE:	//选择取票人
					// The list is cleared only when the returned contacts replace it, so in edit
					// mode the set call below runs on the existing list.
					ArrayList<Contact> traveListCall = (ArrayList<Contact>)data.getSerializableExtra("contacts");
					Boolean isEdit = data.getBooleanExtra("isEdit", false);
					if(!isEdit){
						choose.clear();
						choose.addAll(traveListCall);
						addViews(choose);
					}else{
						Contact traveCall = traveListCall.get(0);
						choose.set(editCurrent, traveCall);
						addViews(choose);
					}
					break;
				// The editor returns a single contact, which overwrites the slot recorded in
				// editCurrent before the rows are rebuilt.
				case traveEdit://跳转到乘客页面，并回传了乘客信息
					Contact traveEdit = (Contact)data.getSerializableExtra("Contact");
					choose.set(editCurrent, traveEdit);
					addViews(choose);
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ticket_holder_vi:
				// type is read fresh here, so the picker's limits follow the travel type chosen at
				// the moment of the tap.
				type = ((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType();
				Intent intent = new Intent(getActivity(),SelectCommonContactsActivity.class);
				if("B2C".equals(apptraveltype)||("B2G".equals(apptraveltype) && 2 == type)){//因私和B2C一样
					// When realSystem is blank in the private or B2C case, neither MAXCOUNT nor
					// MODEL is sent, so the picker gets no limit from this fragment.
					if(StringUtils.isNotBlank(realSystem)){
						if("0".equals(realSystem)){//不实名制
							intent.putExtra("MAXCOUNT", 1);//设置最多选择数
							intent.putExtra("MODEL", 10);
						}else if("1".equals(realSystem)){//实名制
							intent.putExtra("MODEL", 24);
							intent.putExtra("MAXCOUNT", maxNumber);//最大打单量
						}
					}
				}else if("B2G".equals(apptraveltype) && 1 == type){//因公
					intent.putExtra("MAXCOUNT", maxNumber);//设置最多选择数
				}
				// The current list goes to the picker so it can show what is already chosen; the
				// result is applied under CHILDCODE.
				intent.putExtra("contacts", choose);
				startActivityForResult(intent, CHILDCODE);//出行人回传代码
				break;
		}
	}

	/**
	 * Returns the live list. refreshCostCenterView can swap in a new list, after which an earlier
	 * returned reference no longer tracks the fragment.
	 */
	public ArrayList<Contact> getChoose() {
		return choose;
	}

	/**
	 * Reuses one holdersList, cleared on each call, so every call returns the same object with new
	 * contents. Spaces are removed from phones, so "138 0000 0000" is stored as "13800000000".
	 */
	public ArrayList<TicketHolders> getTicketHolders(){

		List<Contact> clist = getChoose();
		holdersList.clear();
		if(clist.isEmpty() || clist == null){
			//无数据，不做处理
		}else{
			for(Contact contact : clist){
				TicketHolders ticketHolders = new TicketHolders();
				ticketHolders.setYkxm(contact.getName());
				if(StringUtils.isNotBlank(contact.getPhone())){
					ticketHolders.setSjhm(contact.getPhone().replace(" ", ""));
				}
				if(TicketLogic.getUseZJDX(contact) != null){
					ticketHolders.setZjlx(TicketLogic.getUseZJDX(contact).getZjlx());
					ticketHolders.setZjhm(TicketLogic.getUseZJDX(contact).getZjhm());
				}
				// Cost center code, name and employee id are copied only for business travel,
				// using the type field as last refreshed.
				if(("B2G".equals(apptraveltype) && 1 == type)){//因公
					ticketHolders.setCbzxdh(contact.getCdh());
					ticketHolders.setCbzxmc(contact.getCmc());
					ticketHolders.setClkid(contact.getEmpId());
				}
				holdersList.add(ticketHolders);
			}
		}
		return holdersList;
	}
	public boolean checkInput(){//当需要身份证号时（需要实名制），添加出行人的时候需要录入身份证号

		if(holdersList ==null || holdersList.isEmpty()){
			ToastUtils.Toast_default("取票人不能为空");
			return false;
		}else{
			TicketHolders c = null;
			int LIST_SIZE = holdersList.size();
			// The travel type is read again here rather than taken from the type field.
			if("B2C".equals(apptraveltype) || ("B2G".equals(apptraveltype) && 2 == ((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType())){//因私和B2C一样
				// Without real-name mode only the first holder is checked, matching the picker's
				// limit of one contact.
				if("0".equals(realSystem)){
					c = holdersList.get(0);
					if(!CheckColumn.checkName(c.getYkxm())){
						ToastUtils.Toast_default("取票人姓名有误！");
						return false;
					}
					if(StringUtils.isBlank(c.getSjhm())){
						ToastUtils.Toast_default("取票人手机号码不能为空！");
						return false;
					}
					else if(!CheckColumn.isMobileNO(c.getSjhm().replace(" ", ""))){
						ToastUtils.Toast_default("取票人手机号码有误！");
						return false;
					}
				}else if("1".equals(realSystem)){
					for(int i=0; i<LIST_SIZE; i++){
						c = holdersList.get(i);
						if(!CheckColumn.checkName(c.getYkxm())){
							ToastUtils.Toast_default("第"+(i+1)+"取票人姓名有误！");
							return false;
						}
						if(StringUtils.isBlank(c.getSjhm())){
							ToastUtils.Toast_default("第"+(i+1)+"取票人手机号码不能为空！");
							return false;
						}
						if(!StringUtils.isNotBlank(c.getSjhm())){
							ToastUtils.Toast_default("第"+(i+1)+"取票人手机号码有误！");
							return false;
						}
						else if(!CheckColumn.isMobileNO(c.getSjhm().replace(" ", ""))){
							ToastUtils.Toast_default("第"+(i+1)+"取票人手机号码有误！");
							return false;
						}
						if("1".equals(realSystem)){
							if(!StringUtils.isNotBlank(c.getZjhm())){
								ToastUtils.Toast_default("第"+(i+1)+"取票人身份证格式错误");
								return false;
							}
							String error = CheckColumn.checkSFZ(c.getZjhm().replace(" ", ""));
							if(StringUtils.isNotBlank(error)){
								ToastUtils.Toast_default("第"+(i+1)+"取票人身份证格式错误");
								return false;
							}
						}
					}
				}
			}else if(("B2G".equals(apptraveltype) && 1 == ((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType())){//因公
				for(int i=0; i<LIST_SIZE; i++){
					c = holdersList.get(i);
					if(!CheckColumn.checkName(c.getYkxm())){
						ToastUtils.Toast_default("第"+(i+1)+"取票人姓名有误！");
						return false;
					}
					if(StringUtils.isBlank(c.getSjhm())){
						ToastUtils.Toast_default("第"+(i+1)+"取票人手机号码不能为空！");
						return false;
					}
					else if(!CheckColumn.isMobileNO(c.getSjhm().replace(" ", ""))){
						ToastUtils.Toast_default("第"+(i+1)+"取票人手机号码有误！");
						return false;
					}
					// For business travel the ID number is checked only in real-name mode; the
					// name and phone are checked for every holder.
					if("1".equals(realSystem)){
						if(!StringUtils.isNotBlank(c.getZjhm())){
							ToastUtils.Toast_default("第"+(i+1)+"取票人身份证格式错误");
							return false;
						}
						String error = CheckColumn.checkSFZ(c.getZjhm().replace(" ", ""));
						if(StringUtils.isNotBlank(error)){
							ToastUtils.Toast_default("第"+(i+1)+"取票人身份证格式错误");
							return false;
						}
					}
				}
			}
			return true;
		}
	}
	/**
	 * Does nothing outside B2G.
	 */
	public void refreshCostCenterView(){//刷新成本中心
		if("B2G".equals(apptraveltype)){
			type = ((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType();
			// Private travel without real-name mode allows one holder, so the list is cut down to
			// its first contact. The field then points to a new list.
			if((2 == type) && "0".equals(realSystem)){//因私且为不实名制，只保留第一位取票人
				if(choose != null && !choose.isEmpty()){
					SetViewUtils.setVisible(ticket_holder_vi, true);
					ArrayList<Contact> empArray = new ArrayList<Contact>();
					empArray.add(choose.get(0));
					choose = empArray;
					addViews(choose);
				}
			}else{
				// For a business trip where the user is not the booker, the add button is hidden
				// and the rows are not rebuilt.
				if((1 == type) && !CommonlyLogic.booleanisYuDingren()){//因公且不是预订人
					SetViewUtils.setVisible(ticket_holder_vi, false);
				}else{
					SetViewUtils.setVisible(ticket_holder_vi, true);
					addViews(choose);
				}
			}
			
		}
	}
}
