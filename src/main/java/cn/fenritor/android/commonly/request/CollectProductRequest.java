/*
 * Data holder for a product-collect request on top of BaseRequest, with seven string fields
 * labelled type, id, number, operation type, name, icon url and lowest price. Every accessor
 * passes its value through unchanged. The lowest price is kept as a string, so nothing here parses
 * or checks it as a number.
 */
package cn.fenritor.android.commonly.request;

/**
 * 收藏产品
 * **/
public class CollectProductRequest extends BaseRequest{
	private String cplx;//产品类型
	private String cpid;//产品ID
	private String cpbh;//产品编号
	private String czlx;//操作类型
	private String cpmc;//产品名称
	private String tbtp;//图标url
	private String zdj;//最低价
	
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getTbtp() {
		return tbtp;
	}
	public void setTbtp(String tbtp) {
		this.tbtp = tbtp;
	}
	public String getZdj() {
		return zdj;
	}
	public void setZdj(String zdj) {
		this.zdj = zdj;
	}
}
