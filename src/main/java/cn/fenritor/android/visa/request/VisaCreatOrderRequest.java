/*
 * Holds everything needed to create a visa order and turns it into the XML body the server takes.
 * The caller fills the fields through the setters, and toXML writes them out under a root element
 * named request. The traveller list, delivery address and invoice objects are nested inside that
 * root. VisaLogic.doCreatOrderRequest sends the result after collapsing the doubled underscores
 * that XStream puts in field names.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.visa.entity.VisaFillinfoDistributionInfos;
import cn.fenritor.android.visa.entity.VisaFillinfoInvoiceInfos;
import cn.fenritor.android.visa.entity.VisaTravelerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class VisaCreatOrderRequest extends BaseRequest {
	
	private String bhxm;//包含签证产品编号;
	private String ccxmmc;//出差项目名称
	private String ccxm;//出差项目id
	private String ccsx;//出差事项
	private String cllx;//差旅类型(0因公1因私2不限3因公不限)
	private String qzid;//签证id
	private String cfrq;//出发日期(yyyymmdd)
	/**
	 * The count is kept as a string, like every scalar field here, and is not checked against the
	 * size of qzrjh.
	 */
	private String qzrs;//签证人数
	private String lxr;//联系人
	private String lxdh;//联系电话
	private String lxryx;//联系人邮箱
	private String tsyq;//特殊要求
	/**
	 * XStream writes this name as gy__shbh; the sending code turns it back into gy_shbh.
	 */
	private String gy_shbh;//公因私审核单号
	private String sfxyfp;//是否需要发票(0需要、1不需要)
	
	/**
	 * Written as a qzrjh element with one qzrdx child per traveller, because of the alias set in
	 * toXML.
	 */
	private List<VisaTravelerInfo> qzrjh;//签证人员信息集合
	private VisaFillinfoDistributionInfos psdx;//配送地信息
	private VisaFillinfoInvoiceInfos fpdx;//发票信息
	private String qxgz;
	private String spdh;
	
	
	public String getSpdh() {
		return spdh;
	}
	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}
	public String getQxgz() {
		return qxgz;
	}
	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}
	public String getBhxm() {
		return bhxm;
	}
	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}
	public String getCcxmmc() {
		return ccxmmc;
	}
	public void setCcxmmc(String ccxmmc) {
		this.ccxmmc = ccxmmc;
	}
	public String getCcxm() {
		return ccxm;
	}
	public void setCcxm(String ccxm) {
		this.ccxm = ccxm;
	}
	public String getCcsx() {
		return ccsx;
	}
	public void setCcsx(String ccsx) {
		this.ccsx = ccsx;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getQzid() {
		return qzid;
	}
	public void setQzid(String qzid) {
		this.qzid = qzid;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getQzrs() {
		return qzrs;
	}
	public void setQzrs(String qzrs) {
		this.qzrs = qzrs;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public String getLxryx() {
		return lxryx;
	}
	public void setLxryx(String lxryx) {
		this.lxryx = lxryx;
	}
	public String getTsyq() {
		return tsyq;
	}
	public void setTsyq(String tsyq) {
		this.tsyq = tsyq;
	}
	public String getGy_shbh() {
		return gy_shbh;
	}
	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}
	public String getSfxyfp() {
		return sfxyfp;
	}
	public void setSfxyfp(String sfxyfp) {
		this.sfxyfp = sfxyfp;
	}
	public List<VisaTravelerInfo> getQzrjh() {
		return qzrjh;
	}
	public void setQzrjh(List<VisaTravelerInfo> qzrjh) {
		this.qzrjh = qzrjh;
	}
	public VisaFillinfoDistributionInfos getPsdx() {
		return psdx;
	}
	public void setPsdx(VisaFillinfoDistributionInfos psdx) {
		this.psdx = psdx;
	}
	public VisaFillinfoInvoiceInfos getFpdx() {
		return fpdx;
	}
	public void setFpdx(VisaFillinfoInvoiceInfos fpdx) {
		this.fpdx = fpdx;
	}
	@Override
	public String toXML() {
		// A new XStream is made on each call, so the aliases apply only to this output. Fields
		// left null are left out of the XML, and fields inherited from BaseRequest are written as
		// well.
		XStream xStream = new XStream();
		xStream.alias("qzrdx", VisaTravelerInfo.class);
		// Without this alias the root element would carry the fully qualified class name.
		xStream.alias("request", VisaCreatOrderRequest.class);
		return xStream.toXML(this);
	}
}
