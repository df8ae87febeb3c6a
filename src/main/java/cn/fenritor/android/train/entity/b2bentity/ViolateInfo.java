/*
 * Serializable holder of three string values, each stored and returned as given through plain
 * setters and getters with no checks, so null or blank values pass through unchanged.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 违法信息
 */
public class ViolateInfo implements Serializable{   
	private String wbsxdh;
	private String wbsxsm;
	private String gkfs;
	public String getWbsxdh() {
		return wbsxdh;
	}
	public void setWbsxdh(String wbsxdh) {
		this.wbsxdh = wbsxdh;
	}
	public String getWbsxsm() {
		return wbsxsm;
	}
	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}
	public String getGkfs() {
		return gkfs;
	}
	public void setGkfs(String gkfs) {
		this.gkfs = gkfs;
	}
}
