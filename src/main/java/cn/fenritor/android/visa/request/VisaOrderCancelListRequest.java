/*
 * Holds the filters for a visa order list query that covers the past month by default.
 * isNoConditions reports whether the filters still equal that default, and clean_seccing puts them
 * back to it.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class VisaOrderCancelListRequest extends BaseRequest {
	private String cllx;// 差旅类型
	/**
	 * Starts at "1", the same value clean_seccing sets and isNoConditions expects.
	 */
	private String rqlx = "1";// 日期类型
	private String ksrq;// 开始日期
	private String jsrq;// 结束日期
	private String ddzt;// 订单状态
	private String gjdm;// 国家代码
	private String qzrxm;// 签证人姓名
	private String lxdh;// 联系电话
	private String sxfw;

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

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getQzrxm() {
		return qzrxm;
	}

	public void setQzrxm(String qzrxm) {
		this.qzrxm = qzrxm;
	}

	/**
	 * 是否没有查询条件
	 */
	public boolean isNoConditions() {
		// Returns true only when status and name are blank and both dates equal the default window
		// recomputed now, from one month before today to today, with rqlx "1". The travel type
		// must then be B2C, or B2G with cllx blank. Any other travel type gives false. Because
		// today is recomputed on each call, dates set on an earlier day no longer match.
		if (StringUtils.isBlank(ddzt) && StringUtils.isBlank(qzrxm)) {
			String jsrq = VeDate.getStringDateShort();
			String ksrq = VeDate.getNextMonthShort(jsrq, -1);
			// 开始结束时间是否初始化
			if (ksrq.equals(this.ksrq) && jsrq.equals(this.jsrq) && "1".equals(this.rqlx)) {
				if ("B2C".equals(VeApplication.getAppTravelType())) {
					return true;
				} else if ("B2G".equals(VeApplication.getAppTravelType()) && StringUtils.isBlank(cllx)) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Resets start to 0 along with the filters. cllx, gjdm, lxdh and sxfw are kept, although
	 * isNoConditions still checks cllx for B2G.
	 */
	public void clean_seccing() {
		start = 0;
		rqlx = "1";
		qzrxm = "";
		ddzt = "";
		ksrq = VeDate.getNextMonthShort(VeDate.getStringDateShort(), -1);
		jsrq = VeDate.getStringDateShort();
	}
}
