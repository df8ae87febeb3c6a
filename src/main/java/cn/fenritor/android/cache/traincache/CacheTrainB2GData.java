/*
 * Keeps train booking state in one lazily created instance: the last train list response,
 * screening groups with their child options, chosen options, and the date limits and endorse flag
 * taken from the tapped item. It also holds the order, contacts, violation data and a query time.
 * cleanSelectData resets every group to its first option, and clear_previous removes the groups at
 * positions 6 to 11 once there are twelve or more. The static cacheData field is public, so code
 * can read or replace it without going through getInstance.
 */
package cn.fenritor.android.cache.traincache;

import android.util.Log;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.response.TrainListResponse;

import java.util.ArrayList;

public class CacheTrainB2GData {

	public static CacheTrainB2GData cacheData;
	/*cts 车次查询*/
	private TrainListResponse response;
	
	/**
	 * cleanData empties this list in place, so a list a caller handed to setCreenData is emptied
	 * as well.
	 */
	private ArrayList<SCreenGroupItem> creenData = new ArrayList<SCreenGroupItem>();//只帅选一层，
	/**
	 * Null until setChooseds is called, and null again after clearChoose.
	 */
	private ArrayList<ScreenChildBase> chooseds;// 用缓存的被选中的状态，不是用数据源上的。
	
	
	/*点击项传递的值*/
	private String  maxChooseDay;// 根据点的项确定最大可选日期
	private String  minChooseDay;// 根据点的项确定最小可选日期
	private boolean isEndorse;// 根据点的项确定是否可改签
	
	private boolean isOnlyCanBuy = false ;
	private TrainOrder trainOrder;
	private boolean isViolate;// 是否违规预定
	private TrainCcdx trainCcdx;

	private String queryTime;

	private int select_int;
	ArrayList<Contact> contacts = new ArrayList<Contact>();
	
	public ArrayList<Contact> getContacts() {
		return contacts;
	}
	public void setContacts(ArrayList<Contact> contacts) {
		this.contacts = contacts;
	}
	private CacheTrainB2GData(){
		
	}
	
	/**
	 * 单例对象实例
	 * 
	 * @return
	 */
	public static synchronized CacheTrainB2GData getInstance() {
		if (cacheData == null) {
			cacheData = new CacheTrainB2GData();
		}
		return cacheData;

	}

	public ArrayList<SCreenGroupItem> getCreenData() {
		return creenData;
	}

	public void setCreenData(ArrayList<SCreenGroupItem> creenData) {
		this.creenData = creenData;
	}

	public void cleanData() {
		this.creenData.clear();
	}
	
	public boolean isOnlyCanBuy() {
		return isOnlyCanBuy;
	}
	public void setOnlyCanBuy(boolean isOnlyCanBuy) {
		this.isOnlyCanBuy = isOnlyCanBuy;
	}
	public void cleanSelectData() {
		// For each group, marks child 0 as chosen and clears the flag on every other child, which
		// returns the group to its first option. A group with no children is left as it is.
		// getChildata() must be non-null for every group.
		for (int i = 0; i < creenData.size(); i++) {
			for (int j = 0; j < creenData.get(i).getChildata().size(); j++) {
				if (j == 0) {
					creenData.get(i).getChildata().get(j).setChoose(true);
				} else {
					if (creenData.get(i).getChildata().get(j).isChoose() == true) {
						creenData.get(i).getChildata().get(j).setChoose(false);
					}
				}

			}
		}
	}

	public ArrayList<ScreenChildBase> getChooseds() {
		return chooseds;
	}

	public void setChooseds(ArrayList<ScreenChildBase> chooseds) {
		this.chooseds = chooseds;
	}

	public void clearChoose() {
		this.chooseds = null;
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}
	public boolean isViolate() {
		return isViolate;
	}

	public void setViolate(boolean isViolate) {
		this.isViolate = isViolate;
	}

	public TrainCcdx getTrainCcdx() {
		return trainCcdx;
	}

	public void setTrainCcdx(TrainCcdx trainCcdx) {
		this.trainCcdx = trainCcdx;
	}

	public int getSelect_int() {
		return select_int;
	}

	public void setSelect_int(int select_int) {
		this.select_int = select_int;
	}
	public void clear_previous() {
		Log.i("tree","没清除之前------>"+creenData.size());
		if(creenData !=null)
		if (creenData.size() >= 12) {

			
			Log.i("tree","没清除之前------>"+creenData.size());
			// Removing from the highest index down keeps the lower indices in place. With 12
			// groups this leaves positions 0 to 5. With 14 groups it leaves 0 to 5 plus the two
			// that were at 12 and 13.
			creenData.remove(11);
			creenData.remove(10);
			creenData.remove(9);
			creenData.remove(8);
			creenData.remove(7);
			creenData.remove(6);
		}
	}
	
	/**
	 * 火车查询结果
	 * @return
	 */
	public TrainListResponse getResponse() {
		return response;
	}

	public void setResponse(TrainListResponse response) {
		this.response = response;
	}

	public TrainOrder getTrainOrder() {
		return trainOrder;
	}

	public void setTrainOrder(TrainOrder trainOrder) {
		this.trainOrder = trainOrder;
	}

	public boolean isEndorse() {
		return isEndorse;
	}

	public void setEndorse(boolean isEndorse) {
		this.isEndorse = isEndorse;
	}

	public String getMaxChooseDay() {
		return maxChooseDay;
	}

	public void setMaxChooseDay(String maxChooseDay) {
		this.maxChooseDay = maxChooseDay;
	}

	public String getMinChooseDay() {
		return minChooseDay;
	}

	public void setMinChooseDay(String minChooseDay) {
		this.minChooseDay = minChooseDay;
	}

}
