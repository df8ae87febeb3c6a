/*
 * A request that adds only the visa id qzid to BaseRequest, set and read through plain accessors.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaInfoDetailRequest extends BaseRequest {
	
	private String qzid;//签证ID

	public String getQzid() {
		return qzid;
	}

	public void setQzid(String qzid) {
		this.qzid = qzid;
	}
	
	
}
