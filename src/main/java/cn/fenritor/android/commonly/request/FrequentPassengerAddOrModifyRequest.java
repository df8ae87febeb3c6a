/*
 * Request for adding or modifying a frequent passenger, carrying eighteen string fields and a list
 * of ZJDX entries. toXML replaces BaseRequest's serialisation with its own XStream instance, so
 * this class controls the element names used. changeTo maps eight of the values onto a
 * MemberModifyRequest so the same input can go through the member-modify call. The other fields
 * are carried only in the XML form.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * 新增/修改常用乘机人
 * 
 */
public class FrequentPassengerAddOrModifyRequest extends BaseRequest {
	private String clkxm;
	private String clkywm;
	private String sjh;
	private String xb;
	private String gj;
	private String csrq;
	private String clklx;
	private String ygzj;
	private String xm;
	private String ywm;
	private String psgid;
	private String cbzx;
	private String cbzxmc;
	private String gwylx;
	private String khyh;
	private String ysdw;
	private String khyhmc;
	private String xglx;
	private ArrayList<ZJDX> zjjh;

	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}

	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}

	public String getXglx() {
		return xglx;
	}

	public void setXglx(String xglx) {
		this.xglx = xglx;
	}

	public String getClkxm() {
		return clkxm;
	}

	public void setClkxm(String clkxm) {
		this.clkxm = clkxm;
	}

	public String getClkywm() {
		return clkywm;
	}

	public void setClkywm(String clkywm) {
		this.clkywm = clkywm;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getGj() {
		return gj;
	}

	public void setGj(String gj) {
		this.gj = gj;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getClklx() {
		return clklx;
	}

	public void setClklx(String clklx) {
		this.clklx = clklx;
	}

	public String getYgzj() {
		return ygzj;
	}

	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getYwm() {
		return ywm;
	}

	public void setYwm(String ywm) {
		this.ywm = ywm;
	}

	public String getPsgid() {
		return psgid;
	}

	public void setPsgid(String psgid) {
		this.psgid = psgid;
	}

	public String getCbzx() {
		return cbzx;
	}

	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}

	public String getGwylx() {
		return gwylx;
	}

	public void setGwylx(String gwylx) {
		this.gwylx = gwylx;
	}

	public String getKhyh() {
		return khyh;
	}

	public void setKhyh(String khyh) {
		this.khyh = khyh;
	}

	public String getYsdw() {
		return ysdw;
	}

	public void setYsdw(String ysdw) {
		this.ysdw = ysdw;
	}

	public String getKhyhmc() {
		return khyhmc;
	}

	public void setKhyhmc(String khyhmc) {
		this.khyhmc = khyhmc;
	}

	@Override
	public String toXML() {
		// A new XStream is built on every call, so aliases set here never leak into other
		// requests.
		XStream stream = new XStream();
		// Without these aliases XStream would use fully qualified class names as element names.
		// The root element becomes request and each list entry becomes zjdx. Null fields are left
		// out of the output.
		stream.alias("request", FrequentPassengerAddOrModifyRequest.class);
		stream.alias("zjdx", ZJDX.class);
		return stream.toXML(this);
	}

	/**
	 * Only psgid, clkxm, xb, sjh, clkywm, zjjh, csrq and gj are carried over. Fields set on this
	 * object but not listed here never reach the member request.
	 */
	public MemberModifyRequest changeTo() {
		MemberModifyRequest r = new MemberModifyRequest();
		r.setPsgid(psgid);
		// The member name comes from clkxm, not xm.
		r.setYgxm(clkxm);
		r.setXb(xb);
		r.setSjh(sjh);
		// The English name comes from clkywm, not ywm.
		r.setYwm(clkywm);
		r.setZjjh(zjjh);
		r.setSr(csrq);
		r.setGj(gj);
		return r;
	}
}
