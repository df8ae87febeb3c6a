/*
 * Holds a search filter made of cch, ddzt, ckmc, a ksrq to jsrq window and rqlx, and lets the
 * screen reset it or test whether it is unchanged. clean_screening and isNoConditions must stay in
 * step: the reset writes exactly the rqlx, dates and blank fields that the check treats as the
 * default. A field added to one therefore needs adding to the other.
 */
package cn.fenritor.android.train.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class SearchTrainReturnTicketRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;
	private String cllx;
	private String lxsj;
	private String cch;
	private String ddzt;
	private String jsrq;
	private String ksrq;
	private String rqlx;
	private String sxfw;
	private String ckmc;

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getLxsj() {
		return lxsj;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}

	public String getCch() {
		return cch;
	}

	public void setCch(String cch) {
		this.cch = cch;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getRqlx() {
		return rqlx;
	}

	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}

	public String getSxfw() {
		return sxfw;
	}

	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	public String getCkmc() {
		return ckmc;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}

	/**
	 * Today is read again here, so a filter reset by clean_screening stops counting as the default
	 * once VeDate's date moves on.
	 */
	public boolean isNoConditions() {
		// 没有筛选条件
		if (StringUtils.isBlank(ddzt) && StringUtils.isBlank(ckmc)
				&& StringUtils.isBlank(cch)) {
			// 筛选日期条件是默认条件（默认条件：开始日期是三个月前，结束日期是今天）
			String jsrq = VeDate.getStringDateShort();
			String ksrq = VeDate.getNextMonthShort(jsrq, -3);
			// Equality is a plain string comparison, so a date in a different format from
			// getNextMonthShort's output never matches.
			if (ksrq.equals(this.ksrq) && jsrq.equals(this.jsrq)
					&& "1".equals(this.rqlx)) {
				// 如果是只有B2C应用，没有其他条件，此情况也属于没有条件筛选
				if ("B2C".equals(VeApplication.getAppTravelType())
						|| ("B2G".equals(VeApplication.getAppTravelType()) && StringUtils
								.isBlank(this.cllx))) {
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
		// A blank cllx is part of the default only in B2G; in a B2C app the check passes whatever
		// cllx holds.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			this.setCllx("");
		}
	}
}
