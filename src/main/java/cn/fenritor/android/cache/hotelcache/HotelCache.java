/*
 * Keeps hotel search state in one eagerly created shared instance, reached through getInstance,
 * together with a static HotelCacheSearch shared by all callers. The check-out date is derived
 * from the stored check-in date and night count, and the list request is created lazily on first
 * access. cleanAllData resets the search, request, chosen hotel, district data, base data, search
 * type and night count.
 */
package cn.fenritor.android.cache.hotelcache;

import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;

import java.util.ArrayList;

public class HotelCache {

	private HotelBaseDataListResponse baseData, baseData2;
	private ArrayList<BaseDataKeyWord> districtData;
	private static HotelCache hotelCache = new HotelCache();
	private static HotelCacheSearch cacheSearch = new HotelCacheSearch();
	private Hotel chooseHotelCache;
	private GetHotelListRequest hotelListRequest;// 查询参数
	private int nightCount = 1;// 入住天数
	/**
	 * Computed once when the singleton is built at class load. cleanAllData does not reset it, so
	 * it keeps the last value set.
	 */
	private String checkInDay = VeDate.getStringDateShort();// 入住时间
	private int hotelSearchType;// 酒店列表查询条件

	public static HotelCache getInstance() {
		return hotelCache;
	}

	public HotelCacheSearch getCacheSearch() {
		return cacheSearch;
	}

	public HotelBaseDataListResponse getBaseData() {
		return baseData;
	}

	public void setBaseData(HotelBaseDataListResponse baseData) {
		this.baseData = baseData;
	}

	/**
	 * 获取删选条件品牌等等基础数据
	 */
	public HotelBaseDataListResponse getBaseData2() {
		return baseData2;
	}

	public void setBaseData2(HotelBaseDataListResponse baseData2) {
		this.baseData2 = baseData2;
	}

	public int getNightCount() {
		return nightCount;
	}

	public void setNightCount(int nightCount) {
		this.nightCount = nightCount;
	}

	public void setCheckInDay(String checkInDay) {
		this.checkInDay = checkInDay;
	}

	public String getCheckInDay() {
		return checkInDay;
	}

	/** 获取查询条件 */
	public GetHotelListRequest getHotelListRequest() {
		// Created on first access and again after cleanAllData sets it to null, so callers never
		// receive null.
		if (hotelListRequest == null) {
			hotelListRequest = new GetHotelListRequest();
		}
		return hotelListRequest;
	}

	/**
	 * baseData2 and checkInDay are left as they are, and nightCount returns to its initial value
	 * of 1.
	 */
	public void cleanAllData() {
		cacheSearch.cleanAll();
		hotelListRequest = null;
		chooseHotelCache = null;
		districtData = null;
		baseData = null;
		hotelSearchType = 0;
		nightCount = 1;
	}

	public Hotel getChooseHotelCache() {
		return chooseHotelCache;
	}

	public void setChooseHotelCache(Hotel chooseHotelCache) {
		this.chooseHotelCache = chooseHotelCache;
	}

	public String getCheckOutDay() {
		// Passes nightCount as a string to VeDate.getNextDay along with checkInDay, so 3 nights is
		// passed as "3".
		return VeDate.getNextDay(checkInDay, String.valueOf(nightCount));
	}

	public int getHotelSearchType() {
		return hotelSearchType;
	}

	public void setHotelSearchType(int hotelSearchType) {
		this.hotelSearchType = hotelSearchType;
	}

	public ArrayList<BaseDataKeyWord> getDistrictData() {
		return districtData;
	}

	public void setDistrictData(ArrayList<BaseDataKeyWord> districtData) {
		this.districtData = districtData;
	}
}
