/*
 * Holds ticket booking state in one lazily created instance: screening groups, the chosen theme,
 * contacts and cities. Two static fields, the price calendar and the refund reasons, belong to the
 * class rather than the instance. Callers read and overwrite the fields directly or through the
 * accessors. Getters return the stored references, so changes made to a returned list are seen by
 * every other caller.
 */
package cn.fenritor.android.cache.ticketcache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;

import java.util.ArrayList;

public class TicketDataCache {
	private static TicketDataCache instance;
	/**
	 * Starts as an empty list, so getCreenData returns non-null until a caller passes null to
	 * setCreenData.
	 */
	private ArrayList<SCreenGroupItem> creenData = new ArrayList<SCreenGroupItem>();
	public ArrayList<Contact> chooseContact;// 流程中选择好的联系人
	private String screenThemeID;// 筛选时选择的主题
	public ArrayList<Theme> allChooseListTheme;// 主题列表
	public ArrayList<Theme> screenThemeData;// 筛选条件里的主题

	public static ArrayList<PriceData> priceCalendar;// 日历的价格
	public String[] priceRangeArray;
	public CityContent currentCity;// 当前的城市
	public CityContent cityContent;// 选择的城市
	private ScreenBean screenBean;
	public static String[] refundReasons;// 退票原因

	private TicketDataCache() {

	}

	/**
	 * 单例对象实例
	 * 
	 * @return
	 */
	public static synchronized TicketDataCache getInstance() {
		// Because getInstance is synchronized on the class, the null check and the creation happen
		// as one step, and concurrent first calls receive the same object.
		if (instance == null) {
			instance = new TicketDataCache();
		}
		return instance;

	}

	public ArrayList<SCreenGroupItem> getCreenData() {
		return creenData;
	}

	public void setCreenData(ArrayList<SCreenGroupItem> creenData) {
		this.creenData = creenData;
	}

	public String getScreenThemeID() {
		return screenThemeID;
	}

	public void setScreenThemeID(String screenThemeID) {
		this.screenThemeID = screenThemeID;
	}
	public static ArrayList<PriceData> getPriceCalendar() {
		return priceCalendar;
	}

	public static void setPriceCalendar(ArrayList<PriceData> priceCalendar) {
		TicketDataCache.priceCalendar = priceCalendar;
	}

	/**
	 * Only drops the static reference, so getPriceCalendar returns null afterward and readers must
	 * check for null.
	 */
	public static void cleanPriceCalendar() {
		TicketDataCache.setPriceCalendar(null);
	}

	public static String[] getRefundReasons() {
		return refundReasons;
	}

	public static void setRefundReasons(String[] refundReasons) {
		TicketDataCache.refundReasons = refundReasons;
	}

	/**
	 * Although this is an instance method, it clears the static field shared by every caller, with
	 * the same effect as setRefundReasons(null).
	 */
	public void clearRefundReason() {
		if (TicketDataCache.refundReasons != null) {
			TicketDataCache.refundReasons = null;
		}
	}

	public ArrayList<Contact> getChooseContact() {
		return chooseContact;
	}

	public void setChooseContact(ArrayList<Contact> chooseContact) {
		this.chooseContact = chooseContact;
	}

	public ScreenBean getScreenBean() {
		return screenBean;
	}

	public void setScreenBean(ScreenBean screenBean) {
		this.screenBean = screenBean;
	}

}
