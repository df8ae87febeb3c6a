/*
 * Holds one account transaction row with every value kept as a string. formatZt is the only logic:
 * it turns the jyzt status code into Chinese display text for success or failure.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class DepositBill implements Serializable{
	private String lx;
	private String ms;
	private String je;//明细金额
	private String sj;//交易时间
	private String jyzt;//交易状态
	private String zhye;
	private String lsh;
	private String jyfs;
	
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getMs() {
		return ms;
	}
	public void setMs(String ms) {
		this.ms = ms;
	}
	public String getJe() {
		return je;
	}
	public void setJe(String je) {
		this.je = je;
	}
	public String getSj() {
		return sj;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}
	public String getJyzt() {
		return jyzt;
	}
	public void setJyzt(String jyzt) {
		this.jyzt = jyzt;
	}
	public String getZhye() {
		return zhye;
	}
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getJyfs() {
		return jyfs;
	}
	public void setJyfs(String jyfs) {
		this.jyfs = jyfs;
	}
	public void setZhye(String zhye) {
		this.zhye = zhye;
	}
	
	/**
	 * "1" gives 交易成功 and "0" gives 交易失败. Any other value, including null, gives an empty string
	 * rather than null, so a caller can show the result without a null check.
	 */
	public String formatZt() {
		StringBuilder b=new StringBuilder();
		if ("1".equals(jyzt)) {
			b.append("交易成功");
		}else if ("0".equals(jyzt)) {
			b.append("交易失败");
		}
	
		return b.toString();
	}
}
