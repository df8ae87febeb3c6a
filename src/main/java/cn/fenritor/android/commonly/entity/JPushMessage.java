/*
 * Holds five string fields of a push message, each read and written only through its own getter
 * and setter. The class does no parsing or checks, so a field stays null until it is set.
 */
package cn.fenritor.android.commonly.entity;

public class JPushMessage {
	private String khlx;
	private String khbh;
	private String xxbh;
	private String ddbh;
	private String ddlx;

	public String getKhlx() {
		return khlx;
	}

	public void setKhlx(String khlx) {
		this.khlx = khlx;
	}

	public String getKhbh() {
		return khbh;
	}

	public void setKhbh(String khbh) {
		this.khbh = khbh;
	}

	public String getXxbh() {
		return xxbh;
	}

	public void setXxbh(String xxbh) {
		this.xxbh = xxbh;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

}
