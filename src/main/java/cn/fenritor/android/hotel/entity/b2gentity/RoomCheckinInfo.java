/*
 * Holds one room's check-in data: the picked Contact list ctts, the HotelPsgInfo list rzrjh
 * rebuilt from it, the room number fjh and the comma-separated tfrq string. ctts and tfrq carry
 * @XStreamOmitField, so XStream serialization writes rzrjh but not them. formatRequestPerson or
 * changeContactToPsg must run after ctts changes for rzrjh to match it. Contacts are compared with
 * other rooms by name in removeRepeat and isRepeat, and tfrq feeds the per-day labels built in
 * formatRentDatas.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RoomCheckinInfo implements Serializable{

	private String fjh;//房间号
	private ArrayList<HotelPsgInfo> rzrjh;//入住人集合
	@XStreamOmitField
	private ArrayList<Contact> ctts;//联系人集合
	private String sftf;//是否退房1是0否
	@XStreamOmitField
	private String tfrq;//退房日期 已逗号隔开
	public String getFjh() {
		return fjh;
	}
	public void setFjh(String fjh) {
		this.fjh = fjh;
	}
	public ArrayList<HotelPsgInfo> getRzrjh() {
		return rzrjh;
	}
	public void setRzrjh(ArrayList<HotelPsgInfo> rzrjh) {
		this.rzrjh = rzrjh;
	}
	public String getSftf() {
		return sftf;
	}
	public void setSftf(String sftf) {
		this.sftf = sftf;
	}
	public String getTfrq() {
		return tfrq;
	}
	public void setTfrq(String tfrq) {
		this.tfrq = tfrq;
	}
	
	/**
	 * Returns the index of the first rzrjh entry with the largest ygzj parsed as an int, or 0 when
	 * none exceeds 0; e.g. ygzj values 2, 5, 5 give index 1. Integer.parseInt throws
	 * NumberFormatException on a non-numeric ygzj.
	 */
	private int getMaxIndex(){
		int result = 0;
		int erk = 0;
		for(int i = 0;i<rzrjh.size();i++){
			HotelPsgInfo item = rzrjh.get(i);
			if(item!=null&&item.getYgzj()!=null&&Integer.parseInt(item.getYgzj())>erk){
				erk = Integer.parseInt(item.getYgzj());
				result = i;
			}
		}
		return result;
	}
	/**
	 * 获取最大顾问的工号
	 * return String
	 */
	public String getMaxKid(){
		StringBuilder result = new StringBuilder();
		if(ctts!=null&&!ctts.isEmpty()){
			// The position found in rzrjh selects the Contact at the same position in ctts, whose
			// empId becomes the result; null or empty ctts gives an empty string.
			int maxIndex = getMaxIndex();
			Contact item = ctts.get(maxIndex);
			result.append(item.getEmpId());
		}
		return result.toString();
	}
	/**
	 * 获取房间列表的显示
	 * return String
	 */
	public String getShowValue(){
		StringBuilder name = new StringBuilder();
		if(ctts!=null&&!ctts.isEmpty()){
			for(Contact item:ctts){
				if(item!=null&&StringUtils.isNotBlank(item.getName())){
					name.append(","+item.getName());
				}
			}
		}
		// Each non-blank name was added with a leading comma, so the first character is cut off;
		// e.g. names A, blank, B build ",A,B" and return "A,B".
		return name.length()>0?name.substring(1):"";
	}
	public void setCtts(ArrayList<Contact> ctts) {
		this.ctts = ctts;
	}
	public ArrayList<Contact> getCtts() {
		return ctts;
	}
	/**
	 * 清楚已经选择的数据
	 * return void
	 */
	public void cleanChoosePerson(){
		if(rzrjh!=null&&!rzrjh.isEmpty()){
			rzrjh.clear();
		}
		if(ctts!=null&&!ctts.isEmpty()){
			ctts.clear();
		}
	}
	/**
	 * Validates the joined contact names: shows a toast and returns false when there is no
	 * non-blank name or when CheckColumn.hasDigit finds a digit.
	 */
	public boolean isNotNull(){
		String name = getShowValue();
		if(StringUtils.isBlank(name)){
			ToastUtils.Toast_default("请完善你的入住人信息!");
			return false;
		}
		if(CheckColumn.hasDigit(name)){
			ToastUtils.Toast_default("入住人姓名格式有误!");
			return false;
		}
		return true;
	}
	public void changeContactToPsg(){
		// Always replaces rzrjh with a new list, left empty when ctts is null; unlike
		// formatRequestPerson, null contacts are not skipped.
		rzrjh = new ArrayList<HotelPsgInfo>();
		if(ctts!=null){
			for(Contact contact:ctts){
				rzrjh.add(contact.changeToHotelOrder());
			}
		}
	}
	/**
	 * Puts a comma between entries, so each rzrjh entry takes a slot even when its rzr is blank;
	 * null or empty rzrjh gives an empty string.
	 */
	public String getNameList(){
		StringBuilder name = new StringBuilder();
		if(rzrjh!=null){
			for(int i = 0;i<rzrjh.size();i++){
				HotelPsgInfo hotelPsgInfo = rzrjh.get(i);
				if(i!=0){
					name.append(",");
				}
				name.append(hotelPsgInfo.getRzr());
			}
		}
		return name.toString();
	}
	public void removeRepeat(RoomCheckinInfo checkinInfo) {
		if(ctts!=null&&!ctts.isEmpty()&&checkinInfo!=null){
			ArrayList<Contact> contactlist2 = checkinInfo.getCtts();
			if(contactlist2!=null&&!contactlist2.isEmpty()){
				// Walks ctts backwards so removing index i does not shift entries still to be
				// visited; a contact whose name equals any name in the other room is removed once
				// and the inner loop stops.
				for(int i = ctts.size()-1;i>=0;i--){
					Contact contact = ctts.get(i);
					for(int j = 0;j<contactlist2.size();j++){
						Contact contact2 = contactlist2.get(j);
						if(contact.getName().equals(contact2.getName())){
							ctts.remove(i);
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * 格式化入住人
	 */
	public void formatRequestPerson() {
		rzrjh = new ArrayList<HotelPsgInfo>();
		if(ctts!=null&&!ctts.isEmpty()){
			for(Contact contact:ctts){
				if(contact!=null){
					rzrjh.add(contact.changeToHotelOrder());
				}
			}
		}
	}
	public boolean isRepeat(Contact c){
		// Under travel type B2C a name match is enough; under B2G it is enough when c's choosetype
		// is "3", otherwise the empIds must also match. Any other type never reports a repeat.
		if(c!=null&&ctts!=null&&!ctts.isEmpty()){
			for(Contact contact:ctts){
				if(contact!=null&&c.getName().equals(contact.getName())){
					if("B2C".equals(VeApplication.getAppTravelType())){
						return true;
					}else if("B2G".equals(VeApplication.getAppTravelType())){
						if("3".equals(c.getChoosetype())){
							return true;
						}else{
							// Blank empIds count as the empty string on both sides, so two
							// same-named contacts without empIds are repeats.
							String i_empno = "";
							if(StringUtils.isNotBlank(contact.getEmpId())){
								i_empno = contact.getEmpId();
							}
							if(i_empno.equals(StringUtils.isNotBlank(c.getEmpId())?c.getEmpId():"")){
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * 格式化退房日期
	 * return ArrayList<String>
	 */
	public ArrayList<String> formatTfrq() {
		// Splits tfrq on commas and drops blank pieces; e.g. "a,,b" gives [a, b], and a null or
		// blank tfrq gives an empty list.
		ArrayList<String> datas = new ArrayList<String>();
		if(StringUtils.isNotBlank(tfrq)){
			String[] tfrqs = tfrq.split(",");
			if(tfrqs!=null){
				for(String rq:tfrqs){
					if(StringUtils.isNotBlank(rq)){
						datas.add(rq);
					}
				}
			}
		}
		return datas;
	}
	/**
	 * Builds at most one PriceInfo named fxmc, holding one PriceItem per non-null day; the result
	 * is empty when mrjgjh is null or tfrq has no non-blank entry.
	 */
	public ArrayList<PriceInfo> formatRentDatas(String fxmc,ArrayList<RatePrice> mrjgjh){
		ArrayList<PriceInfo> datas = new ArrayList<PriceInfo>();
		if(mrjgjh!=null){
			ArrayList<String> days = formatTfrq();
			if(!days.isEmpty()){
				PriceInfo priceInfo = new PriceInfo();
				priceInfo.setName(fxmc);
				ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
				for(RatePrice pice:mrjgjh){
					if(pice!=null){
						PriceItem priceItem = new PriceItem();
						StringBuilder rqSb = new StringBuilder();
						rqSb.append(pice.getRq());
						// A substring search on the raw tfrq, so a day gets the suffix whenever
						// its rq text appears anywhere in tfrq; e.g. tfrq "a,b" marks rq "b".
						if(StringUtils.isNotBlank(tfrq)&&tfrq.indexOf(pice.getRq())!=-1){
							rqSb.append("(退房)");
						}
						priceItem.setName(rqSb.toString());
						fjjh.add(priceItem);
					}
				}
				priceInfo.setFjjh(fjjh);
				datas.add(priceInfo);
			}
		}
		return datas;
	}
	/**
	 * Returns the wbsxmc of the first contact whose sfwb is "1", or an empty string.
	 */
	public String isWbsm(){
		if(ctts!=null&&!ctts.isEmpty()){
			for(Contact c:ctts){
				if("1".equals(c.getSfwb())){
					return c.getWbsxmc();
				}
			}
		}
		return "";
	}
	/**
	 * 获取当前房间客卡ID
	 * return String
	 */
	public String getRoomClkID(){
		StringBuilder clkId = new StringBuilder();
		if(ctts!=null&&!ctts.isEmpty()){
			for(Contact c:ctts){
				clkId.append(",");
				clkId.append(c.getEmpId());
			}
		}
		// Every contact's empId was added with a leading comma, which is removed here; a null
		// empId appears as the text "null", and no contacts gives an empty string.
		return clkId.length()>0 ? clkId.substring(1) : clkId.toString();
	}
}
