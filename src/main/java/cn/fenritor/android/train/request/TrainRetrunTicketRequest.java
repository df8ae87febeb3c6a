/*
 * Holds three strings, ddbh, ph and version, behind plain getters and setters; it overrides
 * nothing from BaseRequest and adds no checks of its own.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TrainRetrunTicketRequest extends BaseRequest {

	/* 订单编号 */
	private String ddbh;
	/* 票号 */
	private String ph;
	/* 版本号 */
	private String version;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
