/*
 * Serializable holder for one product's details, with every field kept as a String, including
 * yes/no flags, codes and counts. Getters and setters only store and return values, so any parsing
 * or comparison is left to the code that reads them. The ticket fill fragment reads a cached
 * instance, shows its cpmc as the product name, and passes the whole object to a details dialog.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class SceneryDetailsProduct implements Serializable{
	private String sfps;
	private String jrkd;
	private String mrkd;
	private String jrxsj;
	private String mrxsj;
	private String tgsm;
	private String gy_shbh;
	private String dcgmzxl;
	private String dcgmzdl;
	private String ydsj;
	private String pj_xsj;
	private String sfzccc;
	private String ygFwf;
	private String ysFwf;
	private String marks;
	private String cpid;
	/**
	 * Read by the ticket fill fragment and written into its name TextView.
	 */
	private String cpmc;
	private String px;
	private String cpjj;
	private String pj_gpj;
	/**
	 * Being a String, the flag must be compared as text such as "true"; this class never converts
	 * it, and a null value simply stays null.
	 */
	private String canBook;//是否可预定。true可预定，false不可预订
	/**
	 * Only a plain string; nothing here ties it to canBook, so it can be set whatever canBook
	 * holds.
	 */
	private String noBookDesc;//不可预订的原因
	/**
	 * Like canBook, a textual true/false flag rather than a boolean.
	 */
	private String sfsm;//是否是特定的景点清单。true是，false不是
	private String sfxyzj;//是否需要证件。true需要，false不是
	private String gmxz;//购买限制说明
	/**
	 * The codes keep their leading zero as text, for example "01"; parsing to an int would turn it
	 * into 1.
	 */
	private String ryfs;//入园方式。01检票,02扫码,03短信,04其他
	/**
	 * A count kept as a String, so it must be parsed before any numeric use.
	 */
	private String xdsx;//限定次数
	private String bhxm;//包含项目
	/**
	 * Accessors follow with no validation, trimming or defaults; a setter stores exactly the
	 * reference it is given.
	 */
	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getMarks() {
		return marks;
	}
	public void setMarks(String marks) {
		this.marks = marks;
	}
	public String getPx() {
		return px;
	}
	public void setPx(String px) {
		this.px = px;
	}
	public String getCpjj() {
		return cpjj;
	}
	public void setCpjj(String cpjj) {
		this.cpjj = cpjj;
	}
	public String getPj_gpj() {
		return pj_gpj;
	}
	public void setPj_gpj(String pj_gpj) {
		this.pj_gpj = pj_gpj;
	}
	public String getCanBook() {
		return canBook;
	}
	public void setCanBook(String canBook) {
		this.canBook = canBook;
	}
	public String getNoBookDesc() {
		return noBookDesc;
	}
	public void setNoBookDesc(String noBookDesc) {
		this.noBookDesc = noBookDesc;
	}
	public String getSfsm() {
		return sfsm;
	}
	public void setSfsm(String sfsm) {
		this.sfsm = sfsm;
	}
	public String getSfxyzj() {
		return sfxyzj;
	}
	public void setSfxyzj(String sfxyzj) {
		this.sfxyzj = sfxyzj;
	}
	public String getGmxz() {
		return gmxz;
	}
	public void setGmxz(String gmxz) {
		this.gmxz = gmxz;
	}
	public String getRyfs() {
		return ryfs;
	}
	public void setRyfs(String ryfs) {
		this.ryfs = ryfs;
	}
	public String getXdsx() {
		return xdsx;
	}
	public void setXdsx(String xdsx) {
		this.xdsx = xdsx;
	}
	public String getBhxm() {
		return bhxm;
	}
	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}
	public String getSfps() {
		return sfps;
	}
	public void setSfps(String sfps) {
		this.sfps = sfps;
	}
	public String getJrkd() {
		return jrkd;
	}
	public void setJrkd(String jrkd) {
		this.jrkd = jrkd;
	}
	public String getMrkd() {
		return mrkd;
	}
	public void setMrkd(String mrkd) {
		this.mrkd = mrkd;
	}
	public String getJrxsj() {
		return jrxsj;
	}
	public void setJrxsj(String jrxsj) {
		this.jrxsj = jrxsj;
	}
	public String getMrxsj() {
		return mrxsj;
	}
	public void setMrxsj(String mrxsj) {
		this.mrxsj = mrxsj;
	}
	public String getTgsm() {
		return tgsm;
	}
	public void setTgsm(String tgsm) {
		this.tgsm = tgsm;
	}
	public String getGy_shbh() {
		return gy_shbh;
	}
	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}
	public String getDcgmzxl() {
		return dcgmzxl;
	}
	public void setDcgmzxl(String dcgmzxl) {
		this.dcgmzxl = dcgmzxl;
	}
	public String getDcgmzdl() {
		return dcgmzdl;
	}
	public void setDcgmzdl(String dcgmzdl) {
		this.dcgmzdl = dcgmzdl;
	}
	public String getYdsj() {
		return ydsj;
	}
	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}
	public String getPj_xsj() {
		return pj_xsj;
	}
	public void setPj_xsj(String pj_xsj) {
		this.pj_xsj = pj_xsj;
	}
	public String getSfzccc() {
		return sfzccc;
	}
	public void setSfzccc(String sfzccc) {
		this.sfzccc = sfzccc;
	}
	public String getYgFwf() {
		return ygFwf;
	}
	public void setYgFwf(String ygFwf) {
		this.ygFwf = ygFwf;
	}
	public String getYsFwf() {
		return ysFwf;
	}
	public void setYsFwf(String ysFwf) {
		this.ysFwf = ysFwf;
	}
	
}
