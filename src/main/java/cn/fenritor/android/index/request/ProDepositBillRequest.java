/*
 * Filter request whose defaults are lx "1", ksrq from VeDate.getNextDay on today's short date with
 * offset "-30", and jsrq today's short date. existScreen compares against those defaults and
 * clean_seccing restores them.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

public class ProDepositBillRequest extends BaseRequest{
	private String lx="1";
	private String ksrq= VeDate.getNextDay(VeDate.getStringDateShort(),"-30");
	private String jsrq= VeDate.getStringDateShort();
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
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
	/**
	 * 筛选 是否存在条件
	 *
	 * @return
	 */
	public boolean existScreen() {
		// The defaults are recomputed at call time, so an untouched instance created on an earlier
		// day reports a filter as present.
		if (VeDate.getNextDay(VeDate.getStringDateShort(),"-30").equals(ksrq)&&VeDate.getStringDateShort().equals(jsrq)&&"1".equals(lx)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 清理筛选条件
	 */
	public void clean_seccing() {
		lx = "1";
		// Uses the same expressions as the field initializers, so existScreen returns false
		// immediately after this call.
		ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-30");
		jsrq = VeDate.getStringDateShort();
	}
}
