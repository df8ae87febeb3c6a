/*
 * Plain holder for one favorite item: cplx, cpbh, cpmc, zdj and tbtp as strings, plus a boolean
 * isCheck that stays false until setCheck is called.
 */
package cn.fenritor.android.index.entity;

public class MemberCentMyfavorateinfos {
	/**
	 * The accessors are named isCheck and setCheck, so JavaBeans-based tools see this property as
	 * "check", not "isCheck".
	 */
	private boolean isCheck;
	private String cplx;
	private String cpbh;
	private String cpmc;
	private String zdj;
	private String tbtp;
	
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getZdj() {
		return zdj;
	}
	public void setZdj(String zdj) {
		this.zdj = zdj;
	}
	public String getTbtp() {
		return tbtp;
	}
	public void setTbtp(String tbtp) {
		this.tbtp = tbtp;
	}
	
	
	
	
}
