/*
 * Keeps the filter for a train order search and lets the screen reset it or test whether it is
 * still the default. clean_screening writes rqlx "1", a ksrq three months before jsrq, a jsrq from
 * VeDate.getStringDateShort, and empty ddzt, cch and ckmc, clearing cllx only in a B2G app;
 * isNoConditions checks those same values. The default window is worked out again on every call,
 * so the two agree only while VeDate returns the same day.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class SearchTrainOrderRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;
	private String rqlx;
	private String ksrq;
	private String jsrq;
	private String ddzt;
	private String cch;
	private String ckmc;
	private String lxsj;
	private String cllx;
	/* 筛选范围 */
	private String sxfw;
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
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	public String getLxsj() {
		return lxsj;
	}
	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getSxfw() {
		return sxfw;
	}
	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}
	/**
	 * Returns false for any app type other than B2C or B2G, and never looks at lxsj or sxfw.
	 */
	public boolean isNoConditions() {
		//没有筛选条件
		if(StringUtils.isBlank(ddzt)&&StringUtils.isBlank(ckmc)&&StringUtils.isBlank(cch)){
			//筛选日期条件是默认条件（默认条件：开始日期是三个月前，结束日期是今天）
			String jsrq = VeDate.getStringDateShort();
			String ksrq = VeDate.getNextMonthShort(jsrq, -3);
			// The computed strings sit on the left, so a null ksrq, jsrq or rqlx gives false
			// rather than an exception.
			if(ksrq.equals(this.ksrq)&&jsrq.equals(this.jsrq) && "1".equals(this.rqlx)){
				//如果是只有B2C应用，没有其他条件，此情况也属于没有条件筛选
				if("B2C".equals(VeApplication.getAppTravelType())||("B2G".equals(VeApplication.getAppTravelType())&&StringUtils.isBlank(this.cllx))){
					return true;
				}
			}
			
		}
		return false;
	}
	
	public void clean_screening() {
		this.setRqlx("1");
		String jsrq = VeDate.getStringDateShort();
		String ksrq = VeDate.getNextMonthShort(jsrq, -3);
		this.setKsrq(ksrq);
		this.setJsrq(jsrq);
		this.setDdzt("");
		this.setCch("");
		this.setCkmc("");
		// B2C keeps its cllx here, which does not matter to isNoConditions because it never reads
		// cllx for B2C.
		if("B2G".equals(VeApplication.getAppTravelType())){
			this.setCllx("");
		}
	}
	
}
