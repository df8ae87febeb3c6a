/*
 * Collects what is needed to create a train order: the passenger list ckjh, the insurance list
 * bxjh and the trip, contact and policy strings. toXML serializes it with XStream. The XML
 * elements take their names from the Java field names, and the three aliases give the root and the
 * list items short tags, so renaming a field or one of the aliased classes changes the XML that is
 * produced.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCreatOrderInsuranceInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.List;

public class TrainCreateOrderRequest extends BaseRequest {

	/**
	 * Each entry is written as a ckdx element inside a ckjh element.
	 */
	private List<TrainCkdx> ckjh;
	private String cfzd;
	private String ddzd;
	private String cllx;
	private String cch;
	private String cfrq;
	private String cfsj;
	private String ddrq;
	private String ddsj;
	private String lxr;
	private String lxsj;
	private String lxyx;
	private String sfwz;
	private String clsx;
	/* 出差申请单号 */
	private String ccsqdh;
	/* 保险信息 */
	private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;
	/* 违标原因编号 */
	private String wbyybh;
	/* 项目代号 */
	private String xmdh;
	/* 违标原因说明 */
	private String wbyysm;

	public List<TrainCkdx> getCkjh() {
		return ckjh;
	}

	public void setCkjh(List<TrainCkdx> ckjh) {
		this.ckjh = ckjh;
	}

	public String getCfzd() {
		return cfzd;
	}

	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}

	public String getDdzd() {
		return ddzd;
	}

	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getCch() {
		return cch;
	}

	public void setCch(String cch) {
		this.cch = cch;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getDdrq() {
		return ddrq;
	}

	public void setDdrq(String ddrq) {
		this.ddrq = ddrq;
	}

	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxsj() {
		return lxsj;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}

	public String getLxyx() {
		return lxyx;
	}

	public void setLxyx(String lxyx) {
		this.lxyx = lxyx;
	}

	public String getSfwz() {
		return sfwz;
	}

	public void setSfwz(String sfwz) {
		this.sfwz = sfwz;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getCcsqdh() {
		return ccsqdh;
	}

	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}

	public ArrayList<TrainCreatOrderInsuranceInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}

	public String getWbyybh() {
		return wbyybh;
	}

	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}

	public String getXmdh() {
		return xmdh;
	}

	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}

	public String getWbyysm() {
		return wbyysm;
	}

	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}

	/**
	 * Builds a new XStream on each call and registers the aliases before serializing, because
	 * without them the elements would carry fully qualified class names. Fields left null, such as
	 * an unset ccsqdh, produce no element at all.
	 */
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("ckdx", TrainCkdx.class);
		xstream.alias("bxdx", TrainCreatOrderInsuranceInfo.class);
		xstream.alias("request", TrainCreateOrderRequest.class);
		// Any fields inherited from BaseRequest are serialized along with these, under the same
		// request root.
		return xstream.toXML(this);
	}

}
