/*
 * Describes one rate plan of a room and keeps, in choosePsg, the per-room check-in lists made from
 * the chosen contacts. formatChoosePassage fills choosePsg through
 * HotelOrderEditLogic.getHotelRoomList, and formatRequestPerson must run afterwards to number
 * rooms and rebuild each room's rzrjh. getAllContact flattens the rooms back into one contact
 * list. Prices come from the daily list mrfjlb, with zj and srxsj as fallbacks.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RoomRatePlan  implements Serializable{

	private static final long serialVersionUID = 1L;
	private String jgly;//机构来源
	private String jhid;//计划ID
	private String jhmc;//计划名称
	private String zflx;//支付类型
	private String sfhz;//是否含早
	private double sryj;//平台供应价
	private double srjl;//代理结算价
	private double srxsj;//销售价
	private String srft;//是否含税（含税为0：含税，不含税为2）
	private String ydgz;//预订规则
	private String qxgz;//取消规则
	private String drr;//当日房
	private String dbgz;//担保规则
	private double zj;//总价
	private String fwfje;//服务费金额
	private String fwffs;//服务费方式
	private String sfwb;//是否威贝
	private String xyh;//协议号
	private int    tjrs;//提交入住人数
	private String wbms;//威贝模式

	private ArrayList<RatePrice> mrfjlb;//每日房价列表;

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	private boolean isChoose;

	public String getJgly() {
		return jgly;
	}

	public void setJgly(String jgly) {
		this.jgly = jgly;
	}

	public String getJhid() {
		return jhid;
	}

	public void setJhid(String jhid) {
		this.jhid = jhid;
	}

	public String getJhmc() {
		return jhmc;
	}

	public void setJhmc(String jhmc) {
		this.jhmc = jhmc;
	}

	public String getZflx() {
		return zflx;
	}

	public void setZflx(String zflx) {
		this.zflx = zflx;
	}

	public String getSfhz() {
		return sfhz;
	}

	public void setSfhz(String sfhz) {
		this.sfhz = sfhz;
	}

	public double getSryj() {
		return sryj;
	}

	public void setSryj(double sryj) {
		this.sryj = sryj;
	}

	public double getSrjl() {
		return srjl;
	}

	public void setSrjl(double srjl) {
		this.srjl = srjl;
	}

	public double getSrxsj() {
		return srxsj;
	}

	public void setSrxsj(double srxsj) {
		this.srxsj = srxsj;
	}

	public String getSrft() {
		return srft;
	}

	public void setSrft(String srft) {
		this.srft = srft;
	}

	public String getYdgz() {
		return ydgz;
	}

	public void setYdgz(String ydgz) {
		this.ydgz = ydgz;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getDrr() {
		return drr;
	}

	public void setDrr(String drr) {
		this.drr = drr;
	}

	public void setDbgz(String dbgz) {
		this.dbgz = dbgz;
	}

	public String getDbgz() {
		return dbgz;
	}

	public ArrayList<RatePrice> getMrfjlb() {
		return mrfjlb;
	}

	public void setMrfjlb(ArrayList<RatePrice> mrfjlb) {
		this.mrfjlb = mrfjlb;
	}

	public double getZj() {
		return zj;
	}

	public void setZj(double zj) {
		this.zj = zj;
	}

	public String getWbms() {
		return wbms;
	}

	public void setWbms(String wbms) {
		this.wbms = wbms;
	}

	public String getFwfje() {
		return fwfje;
	}

	public void setFwfje(String fwfje) {
		this.fwfje = fwfje;
	}

	public String getFwffs() {
		return fwffs;
	}

	public void setFwffs(String fwffs) {
		this.fwffs = fwffs;
	}

	public String getSfwb() {
		return sfwb;
	}

	public void setSfwb(String sfwb) {
		this.sfwb = sfwb;
	}

	public String getXyh() {
		return xyh;
	}

	public void setXyh(String xyh) {
		this.xyh = xyh;
	}

	public int getTjrs() {
		return tjrs;
	}

	public void setTjrs(int tjrs) {
		this.tjrs = tjrs;
	}

	public boolean booleanIsWeibei(){
		// True only when sfwb is exactly "1".
		return StringUtils.isNotBlank(sfwb)&&"1".equals(sfwb);
	}

	/**
	 * Created once per object; formatChoosePassage clears and refills this same list and
	 * getChoosePassage returns it as is, so earlier references see each refill.
	 */
	public ArrayList<RoomCheckinInfo> choosePsg = new ArrayList<RoomCheckinInfo>();
	public ArrayList<RoomCheckinInfo> formatChoosePassage(ArrayList<Contact> contacts,int roomCount){
		// With null contacts or roomCount of 0 or less, choosePsg is returned untouched. An empty
		// contacts list gets, in the caller's own list, CacheData.getVipContact(0) or, when that
		// is null, a blank Contact, so room building always has at least one contact.
		if(contacts!=null&&roomCount>0){
			choosePsg.clear();
			if(contacts.isEmpty()){
				if(CacheData.getVipContact(0)!=null){
					contacts.add(CacheData.getVipContact(0));
				}else{
					contacts.add(new Contact());
				}
			}
			choosePsg.addAll(HotelOrderEditLogic.getHotelRoomList(contacts, roomCount));
		}
		return choosePsg;
	}
	public double getTotalPrice(){
		// Sums each day's xsj; a sum of exactly 0, as with a missing or empty mrfjlb, falls back
		// to zj. E.g. days 300 and 200 give 500, no days give zj.
		double totalPrice = 0;
		if(mrfjlb!=null&&!mrfjlb.isEmpty()){
			for(RatePrice price:mrfjlb){
				totalPrice += price.getXsj();
			}
		}
		if (0 == totalPrice) {
			totalPrice = zj;
		}
		return totalPrice;
	}
	public ArrayList<RoomCheckinInfo> getChoosePassage(){
		return choosePsg;
	}
	/**
	 * 格式化入住人字段
	 */
	public void formatRequestPerson() {
		if(choosePsg!=null){
			// Room numbers fjh follow list position from 1, so the third room gets "3"; each room
			// then rebuilds its rzrjh from its contacts.
			for(int i = 0;i<choosePsg.size();i++){
				RoomCheckinInfo checkinInfo = choosePsg.get(i);
				if(checkinInfo!=null){
					checkinInfo.setFjh(String.valueOf(i+1));
					checkinInfo.formatRequestPerson();
				}
			}
		}
	}
	public ArrayList<Contact> getAllContact(){
		// Rooms with a null contact list are skipped; the list is new but holds the same Contact
		// objects as the rooms.
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		if(choosePsg!=null){
			for(RoomCheckinInfo checkinInfo:choosePsg){
				if(checkinInfo!=null&&checkinInfo.getCtts()!=null){
					contacts.addAll(checkinInfo.getCtts());
				}
			}
		}
		return contacts;
	}
	public ArrayList<PriceItem> getPriceInfos(int type){
		ArrayList<PriceItem> datas = new ArrayList<PriceItem>();
		if(mrfjlb!=null){
			// Each non-null day is converted by RatePrice.changeToPrice with the given type; nulls
			// are left out, so the result can be shorter than mrfjlb.
			for(RatePrice ratePrice:mrfjlb){
				if (ratePrice != null) {
					datas.add(ratePrice.changeToPrice(type));
				}
			}
		}
		return datas;
	}
	
	/**
	 * 第一天价格
	 */
	public double getSrjsg() {
		// Uses the first day's xsj when mrfjlb has a non-null first entry; an empty list or a null
		// first entry falls back to srxsj.
		double jg = srxsj;
		if (mrfjlb != null && !mrfjlb.isEmpty()) {
			RatePrice item = mrfjlb.get(0);
			if (item != null) {
				jg = item.getXsj();
			}
		}
		return jg;
	}
	
}
