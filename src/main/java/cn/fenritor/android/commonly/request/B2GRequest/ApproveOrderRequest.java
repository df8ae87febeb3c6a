/*
 * Data holder on top of BaseRequest with five string fields for an approval call, three labelled
 * as order type, approval status and approval note. Each accessor stores or returns its value as
 * given, with no checks, so any field not set stays null.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 审批订单
 * 
 */
public class ApproveOrderRequest extends BaseRequest {
	private String ddbh;
	private String ddlx;// 订单类型
	private String spzt;// 审批状态
	private String spsm;// 审批说明
	private String bpmid;// 工作流BPMID

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpsm() {
		return spsm;
	}

	public void setSpsm(String spsm) {
		this.spsm = spsm;
	}

	public String getBpmid() {
		return bpmid;
	}

	public void setBpmid(String bpmid) {
		this.bpmid = bpmid;
	}

}
