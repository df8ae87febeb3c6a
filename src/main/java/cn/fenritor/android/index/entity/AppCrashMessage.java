/*
 * Builds one crash report: the constructor stamps the current time, the company value stored under
 * the "COMPID" preference key, the device model, the OS release and the app version name. The
 * caller then fills the error fields through the setters, and toXml writes the whole object as
 * XML. XStream names each element after its field, so renaming a field changes the XML the
 * receiver gets.
 */
package cn.fenritor.android.index.entity;

import android.os.Build;

import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;

import com.thoughtworks.xstream.XStream;

public class AppCrashMessage {
	/**
	 * Preset value that goes into every report unless setPtid replaces it.
	 */
	private String ptid = "0000301";
	private String vdmszgs;//帐号的所在公司 
	private String fwjx;//访问机型 
	private String czxtbb;//操作系统版本 
	private String cxbb;//程序版本 
	private String cwlx;
	/**
	 * Starts as an empty string rather than null, because XStream leaves out null fields by
	 * default. This field therefore always appears in the XML.
	 */
	private String cwwj="";//错误文件 
	private String cwxx;//错误信息 
	private String cwyy;
	private String cwsj;//错误时间 

	
	/**
	 * All values are read once, here, so cwsj is the moment the object was built, not the moment
	 * the report is sent.
	 */
	public AppCrashMessage() {
		setCwsj(VeDate.getStringDate());
		setVdmszgs(SharedPreferencesUtils.get("COMPID"));
		setFwjx(Build.MODEL);
		setCzxtbb(Build.VERSION.RELEASE);
		setCxbb(AppInfoUtils.getInfo().getVersionName());
	}
	
	public String getVdmszgs() {
		return vdmszgs;
	}
	public void setVdmszgs(String vdmszgs) {
		this.vdmszgs = vdmszgs;
	}
	public String getPtid() {
		return ptid;
	}
	public void setPtid(String ptid) {
		this.ptid = ptid;
	}
	public String getFwjx() {
		return fwjx;
	}
	public void setFwjx(String fwjx) {
		this.fwjx = fwjx;
	}
	public String getCxbb() {
		return cxbb;
	}
	public void setCxbb(String cxbb) {
		this.cxbb = cxbb;
	}
	public String getCzxtbb() {
		return czxtbb;
	}
	public void setCzxtbb(String czxtbb) {
		this.czxtbb = czxtbb;
	}
	public String getCwlx() {
		return cwlx;
	}
	public void setCwlx(String cwlx) {
		this.cwlx = cwlx;
	}
	public String getCwwj() {
		return cwwj;
	}
	public void setCwwj(String cwwj) {
		this.cwwj = cwwj;
	}
	public String getCwxx() {
		return cwxx;
	}
	public void setCwxx(String cwxx) {
		this.cwxx = cwxx;
	}
	public String getCwyy() {
		return cwyy;
	}
	public void setCwyy(String cwyy) {
		this.cwyy = cwyy;
	}
	public String getCwsj() {
		return cwsj;
	}
	public void setCwsj(String cwsj) {
		this.cwsj = cwsj;
	}
	/**
	 * Builds a new XStream on each call. The alias makes the root element msg instead of the fully
	 * qualified class name.
	 */
	public String toXml(){
		XStream xstream = new XStream();
		xstream.alias("msg", getClass());
		return xstream.toXML(this);
	}
}
