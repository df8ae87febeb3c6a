package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * A BaseRequest subclass carrying three string fields, sjs, sjz and xclx, each with a plain getter
 * and setter and no default values.
 */
public class MembercentMyTravelRequest extends BaseRequest {
	private String sjs;

	private String sjz;

	private String xclx;

	public String getSjs() {
		return sjs;
	}

	public void setSjs(String sjs) {
		this.sjs = sjs;
	}

	public String getSjz() {
		return sjz;
	}

	public void setSjz(String sjz) {
		this.sjz = sjz;
	}

	public String getXclx() {
		return xclx;
	}

	public void setXclx(String xclx) {
		this.xclx = xclx;
	}

}
