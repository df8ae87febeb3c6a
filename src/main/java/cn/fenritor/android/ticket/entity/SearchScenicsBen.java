/*
 * Serializable holder for three string values, jqmc, jqid and sscs, exposed through plain getters
 * and setters that neither validate nor convert them.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class SearchScenicsBen implements Serializable {
	
	private String jqmc;
	private String jqid;
	private String sscs;
	

	public String getJqmc() {
		return jqmc;
	}
	public void setJqmc(String jqmc) {
		this.jqmc = jqmc;
	}
	public String getJqid() {
		return jqid;
	}
	public void setJqid(String jqid) {
		this.jqid = jqid;
	}
	public String getSscs() {
		return sscs;
	}
	public void setSscs(String sscs) {
		this.sscs = sscs;
	}
	
}
