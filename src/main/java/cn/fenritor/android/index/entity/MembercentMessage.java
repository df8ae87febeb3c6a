/*
 * Serializable holder for one member message: xxnr, the sfyd flag, the message type code and name,
 * ddbh, xxid and xxqd, all as strings, plus a boolean isCheck.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentMessage implements Serializable{
				private String xxnr;
			/**
			 * Kept as a plain string; nothing in this class reads or checks its values.
			 */
			private String sfyd;
			private String xxlxbh;
			private String xxlxmc;
			private String ddbh;
			private String xxid;
			private String xxqd;
			/**
			 * This field is not transient, so its state is written out whenever the object is
			 * serialized. It starts false.
			 */
			private boolean isCheck;
			
			public String getXxnr() {
				return xxnr;
			}
			public void setXxnr(String xxnr) {
				this.xxnr = xxnr;
			}
			public String getSfyd() {
				return sfyd;
			}
			public void setSfyd(String sfyd) {
				this.sfyd = sfyd;
			}
			public String getXxlxbh() {
				return xxlxbh;
			}
			public void setXxlxbh(String xxlxbh) {
				this.xxlxbh = xxlxbh;
			}
			public String getXxlxmc() {
				return xxlxmc;
			}
			public void setXxlxmc(String xxlxmc) {
				this.xxlxmc = xxlxmc;
			}
			public String getDdbh() {
				return ddbh;
			}
			public void setDdbh(String ddbh) {
				this.ddbh = ddbh;
			}
			public String getXxid() {
				return xxid;
			}
			public void setXxid(String xxid) {
				this.xxid = xxid;
			}
			public String getXxqd() {
				return xxqd;
			}
			public void setXxqd(String xxqd) {
				this.xxqd = xxqd;
			}
			public boolean isCheck() {
				return isCheck;
			}
			public void setCheck(boolean isCheck) {
				this.isCheck = isCheck;
			}
			
			
	
}
