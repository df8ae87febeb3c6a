/*
 * Holds one product's spending figures and turns them into a chart slice. changTo chooses a color
 * from the app resources by the product code cpbh. It then builds a ConsumpEntity whose value is
 * xfje and whose label is the name, the unit text and the amount.
 */
package cn.fenritor.android.index.entity;

import android.content.Context;

import cn.fenritor.android.libary.customview.cake.ConsumpEntity;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;

public class Cpdx implements Serializable{
			private String cpbh;
			private String cpmc;
			/**
			 * Only this amount and cpmc reach the chart. The other fields are carried but changTo
			 * does not read them.
			 */
			private double xfje;
			private int gmcs;
			private int wbcs;
			private String ssje;
			private String pjjg;
			private double zk;
			
			
			
			
			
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
			public double getXfje() {
				return xfje;
			}
			public void setXfje(double xfje) {
				this.xfje = xfje;
			}
			public int getGmcs() {
				return gmcs;
			}
			public void setGmcs(int gmcs) {
				this.gmcs = gmcs;
			}
			public int getWbcs() {
				return wbcs;
			}
			public void setWbcs(int wbcs) {
				this.wbcs = wbcs;
			}
			public String getSsje() {
				return ssje;
			}
			public void setSsje(String ssje) {
				this.ssje = ssje;
			}
			public String getPjjg() {
				return pjjg;
			}
			public void setPjjg(String pjjg) {
				this.pjjg = pjjg;
			}
			public double getZk() {
				return zk;
			}
			public void setZk(double zk) {
				this.zk = zk;
			}
			/**
			 * Example: cpbh "0300", cpmc "A" and xfje 12.0 give the value 12.0f, the text_green
			 * color and the label "A(元)¥12.0". The double prints in its Java form, so whole
			 * amounts keep ".0". Because equals is called on the literal, a null cpbh does not
			 * throw; it falls through to the orange default. The float cast can lose precision on
			 * very large amounts.
			 */
			public ConsumpEntity changTo(Context context){
				// Every branch below assigns it, so the null start value is never returned.
				ConsumpEntity consumpEntity=null;
				
				if ("0200".equals(cpbh)) {
					consumpEntity=new ConsumpEntity((float)xfje, context.getResources().getColor(R.color.rose_red), cpmc+"(元)¥"+xfje);
				} else if ("0300".equals(cpbh)) {
					consumpEntity=new ConsumpEntity((float)xfje, context.getResources().getColor(R.color.text_green), cpmc+"(元)¥"+xfje);
				} else if ("0600".equals(cpbh)) {
					consumpEntity=new ConsumpEntity((float)xfje, context.getResources().getColor(R.color.topview_bg), cpmc+"(元)¥"+xfje);
				}else{
					consumpEntity=new ConsumpEntity((float)xfje, context.getResources().getColor(R.color.order_state_orange), cpmc+"(元)¥"+xfje);
				}
				
				return consumpEntity;
			}
	
}
