/*
 * Holds three strings for one cplx value: clbzsm and clbzms. Each field is null until set, and the
 * class adds no logic beyond getters and setters.
 */
package cn.fenritor.android.index.entity;

public class MembercentStandardinfos {
			private String cplx;
			private String clbzsm;
			private String clbzms;
			
	
			
			
			public String getCplx() {
				return cplx;
			}
			public void setCplx(String cplx) {
				this.cplx = cplx;
			}
			public String getClbzsm() {
				return clbzsm;
			}
			public void setClbzsm(String clbzsm) {
				this.clbzsm = clbzsm;
			}
			public String getClbzms() {
				return clbzms;
			}
			public void setClbzms(String clbzms) {
				this.clbzms = clbzms;
			}
	
}
