/*
 * Plain data holder on top of BaseRequest with three string fields; each getter and setter passes
 * its value through unchanged, with no checks or defaults, so any field not set stays null.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 发送手机验证码
 * 
 */
public class MobileValideCodeSendRequest extends BaseRequest {

	private String sjh;
	private String ywlx;

	private String cplx;


	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
}
