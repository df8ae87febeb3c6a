/*
 * Serializable holder for four payment values: three strings and one double, each reached only
 * through a plain getter and setter pair with no checks or conversion.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class PayInfo implements Serializable{
	private String zffs;
	/**
	 * The only numeric field in the class.
	 */
	private double zfje;
	private String zfzh;
	private String zf_datetime;
	public String getZffs() {
		return zffs;
	}
	public void setZffs(String zffs) {
		this.zffs = zffs;
	}
	public double getZfje() {
		return zfje;
	}
	public void setZfje(double zfje) {
		this.zfje = zfje;
	}
	public String getZfzh() {
		return zfzh;
	}
	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}
	public String getZf_datetime() {
		return zf_datetime;
	}
	public void setZf_datetime(String zf_datetime) {
		this.zf_datetime = zf_datetime;
	}
	 
}
