/*
 * A plain holder for one insurance line of an order detail: code, insurance and coverage names and
 * notes, amount, insured name, number of copies and price. It has getters and setters only and no
 * logic.
 */
package cn.fenritor.android.commonly.entity;

public class OrderDetailInsurance {
	private String bxbh;//保险编号
	private String bxmc;//保险名称
	private String xzmc;//险种名称
	private String xzsm;//险种说明
	/**
	 * The amount, the number of copies and the price are all kept as strings, so any arithmetic
	 * needs the caller to parse them and to handle null or non-numeric text.
	 */
	private String bxed;//保险额度
	private String xm;//保险姓名
	private String bxfs;//保险份数
	private String bxjg;//保险价格
	private String bxsm;//保险说明
	
	public String getXzmc() {
		return xzmc;
	}
	public void setXzmc(String xzmc) {
		this.xzmc = xzmc;
	}
	public String getXzsm() {
		return xzsm;
	}
	public void setXzsm(String xzsm) {
		this.xzsm = xzsm;
	}
	public String getBxbh() {
		return bxbh;
	}
	public void setBxbh(String bxbh) {
		this.bxbh = bxbh;
	}
	public String getBxed() {
		return bxed;
	}
	public void setBxed(String bxed) {
		this.bxed = bxed;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getBxmc() {
		return bxmc;
	}
	public void setBxmc(String bxmc) {
		this.bxmc = bxmc;
	}
	public String getBxjg() {
		return bxjg;
	}
	public void setBxjg(String bxjg) {
		this.bxjg = bxjg;
	}
	public String getBxfs() {
		return bxfs;
	}
	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}
	public String getBxsm() {
		return bxsm;
	}
	public void setBxsm(String bxsm) {
		this.bxsm = bxsm;
	}
}
