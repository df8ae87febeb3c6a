/*
 * Flat holder for one travel order: order and status fields, a passenger list, departure and
 * arrival places, times, price, title, type and hbh. Every value except the passenger list is a
 * string, and nothing here parses or checks them. Callers must convert values such as times or
 * prices before computing with them. Unlike DepositBill, this class is not Serializable.
 */
package cn.fenritor.android.index.entity;

import java.util.List;

public class MembercentMyTravelTravelinfos {
			private String ddbh;
			/**
			 * ddzt and ddztmc are set through separate setters, so nothing keeps the code and its
			 * name in step.
			 */
			private String ddzt;
			/**
			 * Null until setCjrdx is called. getCjrdx returns the stored reference itself, not a
			 * copy.
			 */
			private List<MembercenFlightPeopleinfos> cjrdx;
			private String cpid;
			/**
			 * jdjd and jdwd are stored as text, so any numeric use needs parsing first, and a
			 * malformed value only fails at that point.
			 */
			private String jdjd;
			private String jdwd;
			private String nxdh;
			private String ddcs;
			/**
			 * cfcs and ddcs each have a matching ...bh field further down. The setters update each
			 * field on its own, so a caller must set both to keep a pair consistent.
			 */
			private String cfcs;
			private String cfwz;
			private String ddwz;
			/**
			 * cfsj and ddsj accept any string; no date format is enforced here.
			 */
			private String cfsj;
			private String ddsj;
			private String sjnzj;
			private String ddztmc;
			/**
			 * Kept as a string, so any rounding or currency formatting is left to whoever sets it.
			 */
			private String cpjg;
			private String xcbt;
			private String xclx;
			private String hbh;
			private String lcxlh;
			private String btmc;
			private String cfcsbh;
			private String ddcsbh;
			
			
			
		    
			
			
			
			public String getCfcsbh() {
				return cfcsbh;
			}
			public void setCfcsbh(String cfcsbh) {
				this.cfcsbh = cfcsbh;
			}
			public String getDdcsbh() {
				return ddcsbh;
			}
			public void setDdcsbh(String ddcsbh) {
				this.ddcsbh = ddcsbh;
			}
			public String getBtmc() {
				return btmc;
			}
			public void setBtmc(String btmc) {
				this.btmc = btmc;
			}
			public String getHbh() {
				return hbh;
			}
			public void setHbh(String hbh) {
				this.hbh = hbh;
			}
			public List<MembercenFlightPeopleinfos> getCjrdx() {
				return cjrdx;
			}
			public void setCjrdx(List<MembercenFlightPeopleinfos> cjrdx) {
				this.cjrdx = cjrdx;
			}
			public String getCpid() {
				return cpid;
			}
			public void setCpid(String cpid) {
				this.cpid = cpid;
			}
			public String getJdjd() {
				return jdjd;
			}
			public void setJdjd(String jdjd) {
				this.jdjd = jdjd;
			}
			public String getJdwd() {
				return jdwd;
			}
			public void setJdwd(String jdwd) {
				this.jdwd = jdwd;
			}
			public String getLcxlh() {
				return lcxlh;
			}
			public void setLcxlh(String lcxlh) {
				this.lcxlh = lcxlh;
			}
			public String getSjnzj() {
				return sjnzj;
			}
			public void setSjnzj(String sjnzj) {
				this.sjnzj = sjnzj;
			}
			public String getNxdh() {
				return nxdh;
			}
			public void setNxdh(String nxdh) {
				this.nxdh = nxdh;
			}
			public String getXclx() {
				return xclx;
			}
			public void setXclx(String xclx) {
				this.xclx = xclx;
			}
			public String getDdbh() {
				return ddbh;
			}
			public void setDdbh(String ddbh) {
				this.ddbh = ddbh;
			}
			public String getDdzt() {
				return ddzt;
			}
			public void setDdzt(String ddzt) {
				this.ddzt = ddzt;
			}
			public String getDdztmc() {
				return ddztmc;
			}
			public void setDdztmc(String ddztmc) {
				this.ddztmc = ddztmc;
			}
			public String getXcbt() {
				return xcbt;
			}
			public void setXcbt(String xcbt) {
				this.xcbt = xcbt;
			}
			public String getCfcs() {
				return cfcs;
			}
			public void setCfcs(String cfcs) {
				this.cfcs = cfcs;
			}
			public String getDdcs() {
				return ddcs;
			}
			public void setDdcs(String ddcs) {
				this.ddcs = ddcs;
			}
			public String getCfwz() {
				return cfwz;
			}
			public void setCfwz(String cfwz) {
				this.cfwz = cfwz;
			}
			public String getDdwz() {
				return ddwz;
			}
			public void setDdwz(String ddwz) {
				this.ddwz = ddwz;
			}
			public String getCfsj() {
				return cfsj;
			}
			public void setCfsj(String cfsj) {
				this.cfsj = cfsj;
			}
			public String getDdsj() {
				return ddsj;
			}
			public void setDdsj(String ddsj) {
				this.ddsj = ddsj;
			}
			public String getCpjg() {
				return cpjg;
			}
			public void setCpjg(String cpjg) {
				this.cpjg = cpjg;
			}
			
}
