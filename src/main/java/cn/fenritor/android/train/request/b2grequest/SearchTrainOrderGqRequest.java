/*
 * Holds a search filter in which ycch and xcch take the place of a single cch, and lets the screen
 * reset it or test whether it is still the default. clean_screening sets rqlx to "1" and a window
 * from three months before today through today, and empties ddzt, ckmc, ycch and xcch, plus cllx
 * in a B2G app. isNoConditions returns true only when all of those still hold.
 */
package cn.fenritor.android.train.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class SearchTrainOrderGqRequest extends BaseRequest {

	private String rqlx;
	private String ksrq;
	private String jsrq;
	private String ddzt;

	/* 乘客姓名 */
	private String ckmc;
	private String lxsj;
	private String cllx;
	/* 原车次/班次 */
	private String ycch;
	/* 新车次/班次 */
	private String xcch;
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

	public String getYcch() {
		return ycch;
	}

	public void setYcch(String ycch) {
		this.ycch = ycch;
	}

	public String getXcch() {
		return xcch;
	}

	public void setXcch(String xcch) {
		this.xcch = xcch;
	}

	public String getSxfw() {
		return sxfw;
	}

	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	/**
	 * Both ycch and xcch must be blank, so a value in either one counts as a filter; lxsj and sxfw
	 * are never checked.
	 */
	public boolean isNoConditions() {
		if (StringUtils.isBlank(ddzt) && StringUtils.isBlank(ckmc)
				&& StringUtils.isBlank(ycch) && StringUtils.isBlank(xcch)) {
			String jsrq = VeDate.getStringDateShort();
			// getNextMonthShort with -3 moves jsrq back three months. It is the same call
			// clean_screening uses, so a freshly reset filter matches here on the same day.
			String ksrq = VeDate.getNextMonthShort(jsrq, -3);
			if (ksrq.equals(this.ksrq) && jsrq.equals(this.jsrq)
					&& "1".equals(this.rqlx)) {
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
		this.setYcch("");
		this.setXcch("");
		this.setCkmc("");
		// Outside B2G, cllx keeps its value, which isNoConditions reads only in a B2G app.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			this.setCllx("");
		}
	}
}
