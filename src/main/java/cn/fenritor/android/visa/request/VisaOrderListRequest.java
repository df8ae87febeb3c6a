/*
 * Holds the filters for a visa order list query whose default window runs from 365 days before
 * today to today. isNoConditions reports whether the filters still equal that default, and
 * clean_seccing puts them back to it, including rqlx "1".
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class VisaOrderListRequest extends BaseRequest {

	private String cllx;//差旅类型
	/**
	 * Starts as null, so isNoConditions returns false until clean_seccing or setRqlx sets it to
	 * "1".
	 */
	private String rqlx;//日期类型
	/**
	 * Computed when the object is built, with the same expression isNoConditions uses, so both
	 * agree only on the day of construction.
	 */
	private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-365");//开始日期
	private String jsrq = VeDate.getStringDateShort();//结束日期
	private String ddzt;//订单状态
	private String gjdm;//国家代码
	private String qzrxm;//签证人姓名
	private String lxdh;//联系电话
	private String sxfw;
	public String getSxfw() {
		return sxfw;
	}
	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getRqlx() {
		return rqlx;
	}
	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}
	public String getKsrq() {
		return ksrq;
	}
	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}
	public String getJsrq() {
		return jsrq;
	}
	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getGjdm() {
		return gjdm;
	}
	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}
	public String getQzrxm() {
		return qzrxm;
	}
	public void setQzrxm(String qzrxm) {
		this.qzrxm = qzrxm;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	/**
	 * 是否没有查询条件
	 */
	public boolean isNoConditions(){
		// Returns true only when status and name are blank, ksrq and jsrq equal the 365-day window
		// recomputed now, and rqlx is "1". The travel type must then be B2C, or B2G with cllx
		// blank.
		if(StringUtils.isBlank(ddzt) && StringUtils.isBlank(qzrxm)){
			String jsrq = VeDate.getStringDateShort();
			String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-365");
			//开始结束时间是否初始化
			if(ksrq.equals(this.ksrq) && jsrq.equals(this.jsrq) && "1".equals(this.rqlx)){
				if("B2C".equals(VeApplication.getAppTravelType())){
					return true;
				}else if("B2G".equals(VeApplication.getAppTravelType()) && StringUtils.isBlank(cllx)){
					return true;
				}
				
			}
		}
		return false;
	}
	
	/**
	 * Resets start to 0 and recomputes both dates from today. cllx, gjdm, lxdh and sxfw keep their
	 * values.
	 */
	public void clean_seccing(){
		start=0;
		rqlx = "1";
		qzrxm="";
		ddzt = "";
		ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-365");
		jsrq = VeDate.getStringDateShort();
	}
}
