/*
 * Response carrying frequent-contact records as ClksjdxBen entries and turning them into Contact
 * objects for a passenger picker. formatData converts each entry with changeToContact("1") and
 * filters it on three things: child and infant permission, an allowed erk string and an excluded
 * list. In B2G mode with search type 2, it also drops contacts of lx "1" when employees may not be
 * shown. Survivors are completed through CommonlyLogic.formatContactComplete. It also splits them
 * into unCompanyList (passenger type "0") and companyList (any other type). Both lists start empty
 * and are appended to on each call, so a second call adds the same contacts again.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 常用联系人返回类
 * 
 */
public class CommonContactResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private int sjzts;
	private ArrayList<ClksjdxBen> clksjjh;
	private ArrayList<Contact> companyList = new ArrayList<Contact>();
	private ArrayList<Contact> unCompanyList = new ArrayList<Contact>();
	private int toltal;

	public int getSjzts() {
		return sjzts;
	}

	public void setSjzts(int sjzts) {
		this.sjzts = sjzts;
	}

	public ArrayList<ClksjdxBen> getClksjjh() {
		return clksjjh;
	}

	public void setClksjjh(ArrayList<ClksjdxBen> clksjjh) {
		this.clksjjh = clksjjh;
	}

	public int getToltal() {
		return toltal;
	}

	public void setToltal(int toltal) {
		this.toltal = toltal;
	}

	public ArrayList<Contact> formatData(boolean canChild, boolean canBady, ArrayList<Contact> unChoose,ArrayList<ZJDX> canChooseZj,boolean isNational, int sceneType, String canChooseErk) {
		ArrayList<Contact> clksjjh_ = new ArrayList<Contact>();
		// Computed once before the loop because it depends only on sceneType.
		boolean isShowEmp = CommonlyLogic.booleanisYsyg(sceneType);
		if (clksjjh != null) {
			for (int i = 0; i < clksjjh.size(); i++) {
				ClksjdxBen mx = clksjjh.get(i);
				Contact contact = mx.changeToContact("1");
				boolean isAdd = true;
				// 是否有儿童，如果没有并且是儿童则不加入
				if (!canChild && "2".equals(contact.getPassengertype())) {
					isAdd = false;
				} else if (!canBady && "3".equals(contact.getPassengertype())) {// 是否有婴儿，如果没有并且是婴儿则不加入
					isAdd = false;
				} else {

					// Same substring rule as elsewhere: with "1,2" allowed, an erk of "3" is
					// dropped. A blank value on either side skips the test.
					if(StringUtils.isNotBlank(canChooseErk)&&StringUtils.isNotBlank(contact.getErk())&&(-1==canChooseErk.indexOf(contact.getErk()))){
						isAdd = false;
					}
					
					// unChoose must not be null; null elements in it are skipped.
					if (isAdd&&!unChoose.isEmpty()) {
						for (Contact c : unChoose) {
							if(c!=null){
								if ( c.isSame(contact)) {
									isAdd = false;
									break;
								}
							}
						}
					}
				}
				//B2G特殊处理
				if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.getSearchType() == 2 && "1".equals(contact.getLx())){
					isAdd = isAdd && isShowEmp;
				}
				if(isAdd){
					CommonlyLogic.formatContactComplete(contact, sceneType, isNational, canChooseZj);
					clksjjh_.add(contact);
				}
			}
		}
		if (!clksjjh_.isEmpty()) {
			for (Contact contact : clksjjh_) {
				if(contact!=null){
					if("0".equals(contact.getPassengertype())){
						unCompanyList.add(contact);
					}else{
						companyList.add(contact);
					}
				}
			}
		}
		// The returned list holds the same Contact objects that were added to the two split lists.
		return clksjjh_;
	}

	public ArrayList<Contact> getCompanyList() {
		return companyList;
	}

	public ArrayList<Contact> getUnCompanyList() {
		return unCompanyList;
	}
	
}
