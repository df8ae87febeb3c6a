/*
 * A request that adds only the gy_shbh field to BaseRequest, with a plain getter and setter.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaExpressInfoRequest extends BaseRequest{
	private String gy_shbh;

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}
	
}
