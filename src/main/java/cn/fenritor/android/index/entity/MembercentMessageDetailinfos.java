/*
 * Groups a list of MembercentMessage items under one lbbh and lbmc pair, together with fssj and
 * fspt strings.
 */
package cn.fenritor.android.index.entity;

import java.util.ArrayList;

public class MembercentMessageDetailinfos {
			private String lbbh;
			private String lbmc;
			/**
			 * Null until setXxlxjh is called. The getter hands back the stored list itself, so a
			 * caller that changes it changes this object. Unlike its elements, this class does not
			 * implement Serializable.
			 */
			private ArrayList<MembercentMessage> xxlxjh;
			private String fssj;
			private String fspt;
			
			
			
			public String getFssj() {
				return fssj;
			}
			public void setFssj(String fssj) {
				this.fssj = fssj;
			}
			public String getLbbh() {
				return lbbh;
			}
			public void setLbbh(String lbbh) {
				this.lbbh = lbbh;
			}
			public String getLbmc() {
				return lbmc;
			}
			public void setLbmc(String lbmc) {
				this.lbmc = lbmc;
			}
			public ArrayList<MembercentMessage> getXxlxjh() {
				return xxlxjh;
			}
			public void setXxlxjh(ArrayList<MembercentMessage> xxlxjh) {
				this.xxlxjh = xxlxjh;
			}
			public String getFspt() {
				return fspt;
			}
			public void setFspt(String fspt) {
				this.fspt = fspt;
			}
			
			
			
}
