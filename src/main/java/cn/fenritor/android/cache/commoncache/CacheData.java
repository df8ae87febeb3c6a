/*
 * Holds static data shared app-wide: document-type names and codes, date patterns, a contact list,
 * start and arrive dates, and an arrears flag. It also has helpers that decide whether a product
 * code is open and that build a Contact or an email from the logged-in member held by
 * CacheLoginMemberInfo. CacheB2GData extends it.
 */
package cn.fenritor.android.cache.commoncache;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.response.LoginResponse;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CacheData {

	/**
	 * zjname and zjcode are paired by index; each has nine entries, so the name at index i goes
	 * with the code at index i.
	 */
	public static String[] zjname = new String[] { "身份证", "护照", "港澳通行证", "军人证",
			"回乡证", "台胞证", "国际海员证", "外国人居留证", "其它" };
	public static String[] zjcode = new String[] { "1003401", "1003402",
			"1003407", "1003404", "1003405", "1003406", "1003417", "1003409",
			"1003410" };
	/**
	 * Its two codes are the first two entries of zjcode.
	 */
	public static String[] idcardtype = new String[] { "1003401", "1003402" };
	public static String[] idcardtypename = new String[] { "身份证", "护照", "其他" };
	public static String formattime = "yyyy-MM-dd";
	public static String formattimeone = "yyyy-MM-dd HH:mm";
	public static ArrayList<Contact> Contacts = new ArrayList<Contact>();
	public static String startdate;
	public static String arrivedate;
	public static String editReason;
	public static String cpbh;
	public static int isArrears = 0; // 记录是否欠款，0不欠款，1为欠款

	/**
	 * 判断产品否开放
	 */
	public static boolean isOpenCurrentProduct(String cplx) {
		// In B2G mode, "0100" and "0200" count as open without looking at cpbh. Every other case
		// falls through to the cpbh check.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			if ("0100".equals(cplx) || "0200".equals(cplx))
				return true;
		} 
		// This is a substring test: with cpbh "0100,0300", cplx "0300" is open. A null, empty or
		// blank cpbh makes every product outside the B2G shortcut closed.
		if(StringUtils.isNotBlank(cpbh)){
			return cpbh.contains(cplx);
		}
		return false;
	}

	public static String getStartdate() {
		return startdate;
	}

	public static void setStartdate(String star) {
		startdate = star;
	}

	public static String getArrivedate() {
		return arrivedate;
	}

	public static void setArrivedate(String arr) {
		arrivedate = arr;
	}
	
	//获取登录人返回最新企业差旅政策联系人信息
	public static Contact getVipContact(int isTravelPolicy) {
		Contact contact = null;
		// Returns null when no one is logged in or there is no stored member; otherwise it copies
		// the member fields into a new Contact, replacing a null name with "".
		if(CacheLoginMemberInfo.isLogin()) {
			LoginResponse vipMember  = CacheLoginMemberInfo.getVipMember();
			if(vipMember != null){
				contact = new Contact();
				contact.setName(vipMember.getXm() == null?"":vipMember.getXm());
				contact.seteName(vipMember.getYwxm());
				contact.setPhone(vipMember.getSjh());
				contact.setZjjh(vipMember.getZjjh());
				contact.setBirthday(vipMember.getCsrq());
				contact.setSex(vipMember.getXb());
				contact.setEmpId(vipMember.getClkid());
				contact.setEml(vipMember.getEmail());
				// This runs before the B2G overrides and before the passenger-type check, so that
				// check sees whatever this call set.
				CommonlyLogic.formatContacType(contact);
				contact.setChoosetype("1");
				// In B2G mode, choosetype "1" is overwritten with "2", and the employee number
				// reuses the same getClkid value as empId.
				if("B2G".equals(VeApplication.getAppTravelType())){
					contact.setEmpNo(vipMember.getClkid());
					contact.setCmc(vipMember.getCbzxmc());
					contact.setCct(vipMember.getCbzxid());
					contact.setErk(vipMember.getYgzj());
					contact.setDpm(vipMember.getBmmc());
					contact.setLx("1");
					contact.setChoosetype("2");
					contact.setIfd(vipMember.getIfdpr());
				}
				//旅客类型未知，则设为成人
				if("0".equals(contact.getPassengertype()))
					contact.setPassengertype("1");
			}
		}
		return contact;
	}
	
	//获取登录会员的邮箱
	public static String getVipMemberEmail() {
		// Requires the status to be MEMBER_LOGIN specifically; the result can still be null when
		// the member has no email.
		if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			if (vipMember != null) {
				return vipMember.getEmail();
			}
		}
		
		return null;
	}
	
	public static int getIsArrears() {
		return isArrears;
	}

	public static void setIsArrears(int isearrears) {
		isArrears = isearrears;
	}
	
}
