/*
 * Carries the fields of a rental-car order detail reply as plain strings, plus one nested
 * RentCarOrderInfo, and turns the payment-related fields into display rows. All fields come in
 * through the setters, and nothing here parses or checks them except formatPayInfo. formatPayInfo
 * reads whatever values are set at the moment it is called, so the fields should be filled first.
 * It builds a fresh list of label/content rows: three rows appear whenever their values are
 * non-blank, then either the dbje/bcje rows or the single sfje row, chosen by sfykj.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarOrderInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Extends BaseResponse, so whatever that base class holds sits next to these order fields.
 */
public class RentCarOrderDetailResponse extends BaseResponse {

	private String qxyy;
	private String ddbh;
	/**
	 * Only "1" and "2" are recognised by formatPayInfo, where they pick the name and note of the
	 * bcje row.
	 */
	private String bclx;
	/**
	 * Must hold a parseable number whenever it is non-blank, because formatPayInfo passes it to
	 * Double.parseDouble, which throws NumberFormatException on text such as "abc".
	 */
	private String bcje;
	private String cfcs;
	private String cfcsmc;
	private String mdcs;
	private String mdcsmc;
	private String cbzx;
	private String cbzxmc;
	private String cfxxdz;
	private String cllx;
	private String ddxxdz;
	private String scsj;
	private String xcsj;
	private String cfbl;
	private String ycf;
	private String fwf;
	private String dbje;
	/**
	 * formatPayInfo compares this with "1" to choose between the dbje/bcje rows and the sfje row,
	 * and any other value, null included, takes the dbje/bcje path.
	 */
	private String sfykj;
	private String zfsj;
	private String zfzt;
	private String zfztzw;
	private String sfktd;
	private String sfkzf;
	private String ddzt;
	private String ddztzw;
	private String xdsj;
	private String ycsj;
	private String cfdmc;
	private String cfjd;
	private String cfwd;
	private String mddmc;
	private String mdjd;
	private String mdwd;
	private String xcjl;
	private String xchs;
	private String yclx;
	private String cxzmc;
	private String gysmc;
	private String qxgz;
	private String fwys;
	private String fwbz;
	private String ckxm;
	private String cksj;
	private String sjxm;
	private String sjsj;
	private String cph;
	private String cxms;
	private String ygje;
	private String sfje;//实付金额
	private String zffs;
	private String zfzh;
	private String sfkqx;
	private String sfqr;
	private String czjxzdd;
	private String jxzddbh;
	private String jxzddms;
	private String version;
	private String zws;
	/**
	 * The only field that is not a String; its content is whatever the setter was given.
	 */
	private RentCarOrderInfo ddxx;
	
	
	public String getQxyy() {
		return qxyy;
	}
	public void setQxyy(String qxyy) {
		this.qxyy = qxyy;
	}
	public String getBclx() {
		return bclx;
	}
	public void setBclx(String bclx) {
		this.bclx = bclx;
	}
	public String getBcje() {
		return bcje;
	}
	public void setBcje(String bcje) {
		this.bcje = bcje;
	}
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getCfcsmc() {
		return cfcsmc;
	}
	public void setCfcsmc(String cfcsmc) {
		this.cfcsmc = cfcsmc;
	}
	public String getMdcs() {
		return mdcs;
	}
	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}
	public String getMdcsmc() {
		return mdcsmc;
	}
	public void setMdcsmc(String mdcsmc) {
		this.mdcsmc = mdcsmc;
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
	public String getCfxxdz() {
		return cfxxdz;
	}
	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getDdxxdz() {
		return ddxxdz;
	}
	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
	}
	public String getScsj() {
		return scsj;
	}
	public void setScsj(String scsj) {
		this.scsj = scsj;
	}
	public String getXcsj() {
		return xcsj;
	}
	public void setXcsj(String xcsj) {
		this.xcsj = xcsj;
	}
	public String getCfbl() {
		return cfbl;
	}
	public void setCfbl(String cfbl) {
		this.cfbl = cfbl;
	}
	public String getYcf() {
		return ycf;
	}
	public void setYcf(String ycf) {
		this.ycf = ycf;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	public String getDbje() {
		return dbje;
	}
	public void setDbje(String dbje) {
		this.dbje = dbje;
	}
	public String getSfykj() {
		return sfykj;
	}
	public void setSfykj(String sfykj) {
		this.sfykj = sfykj;
	}
	public String getZfsj() {
		return zfsj;
	}
	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}
	public String getZfztzw() {
		return zfztzw;
	}
	public void setZfztzw(String zfztzw) {
		this.zfztzw = zfztzw;
	}
	public String getSfktd() {
		return sfktd;
	}
	public void setSfktd(String sfktd) {
		this.sfktd = sfktd;
	}
	public String getSfkzf() {
		return sfkzf;
	}
	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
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
	public String getDdztzw() {
		return ddztzw;
	}
	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}
	public String getXdsj() {
		return xdsj;
	}
	public void setXdsj(String xdsj) {
		this.xdsj = xdsj;
	}
	public String getYcsj() {
		return ycsj;
	}
	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}
	public String getCfdmc() {
		return cfdmc;
	}
	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}
	public String getCfjd() {
		return cfjd;
	}
	public void setCfjd(String cfjd) {
		this.cfjd = cfjd;
	}
	public String getCfwd() {
		return cfwd;
	}
	public void setCfwd(String cfwd) {
		this.cfwd = cfwd;
	}
	public String getMddmc() {
		return mddmc;
	}
	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}
	public String getMdjd() {
		return mdjd;
	}
	public void setMdjd(String mdjd) {
		this.mdjd = mdjd;
	}
	public String getMdwd() {
		return mdwd;
	}
	public void setMdwd(String mdwd) {
		this.mdwd = mdwd;
	}
	public String getXcjl() {
		return xcjl;
	}
	public void setXcjl(String xcjl) {
		this.xcjl = xcjl;
	}
	public String getXchs() {
		return xchs;
	}
	public void setXchs(String xchs) {
		this.xchs = xchs;
	}
	public String getYclx() {
		return yclx;
	}
	public void setYclx(String yclx) {
		this.yclx = yclx;
	}
	public String getCxzmc() {
		return cxzmc;
	}
	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}
	public String getGysmc() {
		return gysmc;
	}
	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}
	public String getQxgz() {
		return qxgz;
	}
	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}
	public String getFwys() {
		return fwys;
	}
	public void setFwys(String fwys) {
		this.fwys = fwys;
	}
	public String getFwbz() {
		return fwbz;
	}
	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}
	public String getCkxm() {
		return ckxm;
	}
	public void setCkxm(String ckxm) {
		this.ckxm = ckxm;
	}
	public String getCksj() {
		return cksj;
	}
	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
	public String getSjxm() {
		return sjxm;
	}
	public void setSjxm(String sjxm) {
		this.sjxm = sjxm;
	}
	public String getSjsj() {
		return sjsj;
	}
	public void setSjsj(String sjsj) {
		this.sjsj = sjsj;
	}
	public String getCph() {
		return cph;
	}
	public void setCph(String cph) {
		this.cph = cph;
	}
	public String getCxms() {
		return cxms;
	}
	public void setCxms(String cxms) {
		this.cxms = cxms;
	}
	public String getYgje() {
		return ygje;
	}
	public void setYgje(String ygje) {
		this.ygje = ygje;
	}
	public String getSfje() {
		return sfje;
	}
	/**
	 * formatPayInfo shows this value only when sfykj is "1".
	 */
	public void setSfje(String sfje) {
		this.sfje = sfje;
	}
	public String getZffs() {
		return zffs;
	}
	public void setZffs(String zffs) {
		this.zffs = zffs;
	}
	public String getZfzh() {
		return zfzh;
	}
	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}
	public String getSfkqx() {
		return sfkqx;
	}
	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}
	public String getSfqr() {
		return sfqr;
	}
	public void setSfqr(String sfqr) {
		this.sfqr = sfqr;
	}
	public String getCzjxzdd() {
		return czjxzdd;
	}
	public void setCzjxzdd(String czjxzdd) {
		this.czjxzdd = czjxzdd;
	}
	public String getJxzddbh() {
		return jxzddbh;
	}
	public void setJxzddbh(String jxzddbh) {
		this.jxzddbh = jxzddbh;
	}
	public String getJxzddms() {
		return jxzddms;
	}
	public void setJxzddms(String jxzddms) {
		this.jxzddms = jxzddms;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getZws() {
		return zws;
	}
	public void setZws(String zws) {
		this.zws = zws;
	}
	/**
	 * Returns the stored object as is, so changes made through it also show through this response.
	 */
	public RentCarOrderInfo getDdxx() {
		return ddxx;
	}
	public void setDdxx(RentCarOrderInfo ddxx) {
		this.ddxx = ddxx;
	}
	/**
	 * Each call builds a new list, so callers may change it freely, and it is empty rather than
	 * null when nothing qualifies. StringUtils.isNotBlank treats null, "" and whitespace-only
	 * strings as absent, so such values add no row.
	 */
	public ArrayList<CommonOrderPayInfo> formatPayInfo(){
		ArrayList<CommonOrderPayInfo> h_payinfos = new ArrayList<CommonOrderPayInfo>();
		// The first three rows keep this fixed order and carry no prefix or colour, only the label
		// and the raw value.
		if(StringUtils.isNotBlank(zffs)){
			CommonOrderPayInfo payInfo = new CommonOrderPayInfo();
			payInfo.setName("支付方式");
			payInfo.setContent(zffs);
			h_payinfos.add(payInfo);
		}
		if(StringUtils.isNotBlank(zfzh)){
			CommonOrderPayInfo payInfo = new CommonOrderPayInfo();
			payInfo.setName("支付账号");
			payInfo.setContent(zfzh);
			h_payinfos.add(payInfo);
		}
		if(StringUtils.isNotBlank(zfsj)){
			CommonOrderPayInfo payInfo = new CommonOrderPayInfo();
			payInfo.setName("支付时间");
			payInfo.setContent(zfsj);
			h_payinfos.add(payInfo);
		}
		// Calling equals on the literal avoids a NullPointerException when sfykj is null, and null
		// then falls into this first branch.
		if(!"1".equals(sfykj)){
			if(StringUtils.isNotBlank(dbje)){
				CommonOrderPayInfo payInfo = new CommonOrderPayInfo();
				payInfo.setName("担保金额");
				// Money rows put a yen sign before the raw string, and the colour is set as a hex
				// string through setCorlorid.
				payInfo.setContent("¥"+dbje);
				payInfo.setCorlorid("#FD7E15");
				h_payinfos.add(payInfo);
			}
			// The isNotBlank test runs first and && short-circuits, so parseDouble never gets null
			// or blank text. Math.abs lets negative amounts through: "-12.5" gives 12.5 > 0, so a
			// row with content "¥-12.5" is added. "0" or "0.00" gives 0, so no row is added.
			if(StringUtils.isNotBlank(bcje)&&Math.abs(Double.parseDouble(bcje))>0){
				CommonOrderPayInfo payInfo = new CommonOrderPayInfo();
				payInfo.setCorlorid("#FD7E15");
				payInfo.setContent("¥"+bcje);
				// When bclx is neither "1" nor "2", the row is still added with only content and
				// colour set, because name and otherContent are never assigned.
				if("1".equals(bclx)){
					// With bclx "1" the row reads as a top-up, and the note says the actual cost
					// exceeded the dbje amount.
					payInfo.setName("补差金额");
					payInfo.setOtherContent("(实际费用大于担保金额需补差额)");
				}else if("2".equals(bclx)){
					// With bclx "2" the row reads as a refund, and the note says the actual cost
					// was below the dbje amount.
					payInfo.setName("退回金额");
					payInfo.setOtherContent("(实际费用小于担保金额退回差额)");
				}
				h_payinfos.add(payInfo);
			}
		}else{
			
			// In this branch dbje, bcje and bclx are ignored and only the sfje amount is shown.
			if(StringUtils.isNotBlank(sfje)){
				CommonOrderPayInfo payInfo = new CommonOrderPayInfo();
				payInfo.setName("实付金额");
				payInfo.setContent("¥"+sfje);
				payInfo.setCorlorid("#FD7E15");
				h_payinfos.add(payInfo);
			}
		}
		// The list can hold at most five rows: the three basic rows plus dbje and bcje in the
		// first branch, or sfje in the second.
		return h_payinfos;
	}

}
