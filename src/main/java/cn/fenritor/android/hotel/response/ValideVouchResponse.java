/*
 * Response that adds to BaseResponse a dbje string and an fjjh list of ValideVouchRoomInfo; the
 * getters and setters store and return the given values without copying.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.ValideVouchRoomInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ValideVouchResponse extends BaseResponse implements Serializable{
	private String dbje;
	private ArrayList<ValideVouchRoomInfo> fjjh;
	
	public String getDbje() {
		return dbje;
	}
	public void setDbje(String dbje) {
		this.dbje = dbje;
	}
	public ArrayList<ValideVouchRoomInfo> getFjjh() {
		return fjjh;
	}
	public void setFjjh(ArrayList<ValideVouchRoomInfo> fjjh) {
		this.fjjh = fjjh;
	}
}
