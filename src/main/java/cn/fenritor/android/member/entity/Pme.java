/*
 * Plain bean holding three string values, each with a getter and setter, no validation or
 * defaults, so unset fields read as null.
 */
package cn.fenritor.android.member.entity;

public class Pme {
	private String prn;
	private String prv;
	private String pva;

	public String getPrn() {
		return prn;
	}

	public void setPrn(String prn) {
		this.prn = prn;
	}

	public String getPrv() {
		return prv;
	}

	public void setPrv(String prv) {
		this.prv = prv;
	}

	public String getPva() {
		return pva;
	}

	public void setPva(String pva) {
		this.pva = pva;
	}
}
