/*
 * Serializable holder for four refund values, all kept as strings behind plain getters and setters
 * that do no validation.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class RefundInfo implements Serializable{
	private String tkkm;
	private String tksj;
	/**
	 * Text rather than a number, so no parsing or arithmetic happens here.
	 */
	private String tpje;//退票金额
	private String tkzh;//退款账号
	public String getTkkm() {
		return tkkm;
	}
	public void setTkkm(String tkkm) {
		this.tkkm = tkkm;
	}
	public String getTksj() {
		return tksj;
	}
	public void setTksj(String tksj) {
		this.tksj = tksj;
	}
	public String getTpje() {
		return tpje;
	}
	public void setTpje(String tpje) {
		this.tpje = tpje;
	}
	public String getTkzh() {
		return tkzh;
	}
	public void setTkzh(String tkzh) {
		this.tkzh = tkzh;
	}
}
