/*
 * A serializable frequent-traveller record: id, Chinese and English name, phone, birth date, type,
 * sex, country, a certificate list and cost-center data. changeToContact copies it into a Contact
 * that the rest of the app uses, then lets CommonlyLogic post-process it.
 */
package cn.fenritor.android.commonly.entity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.b2centity.CBZX;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;

import java.io.Serializable;
import java.util.ArrayList;

public class ClksjdxBen implements Serializable {
	private String clkid; // 常旅客ID,
	private String clkxm; // 常旅客姓名,
	private String clkxmyw; // 英文常旅客姓名,
	/**
	 * The list is handed to the Contact as is, so both objects share the same certificate entries.
	 */
	private ArrayList<ZJDX> zjjh;
	private String cjrlx; // 常旅客类型,
	private String xb; // 性别,
	private String sjh; // 手机号,
	private String ygzj; // 雇员证件,
	private String zjmc; // 证件名称,
	private String csrq; // 出生日期
	private String cbzx; // 成本中心编号,
	private String cbzxmc; // 成本中心名称,
	private String gj; // 国家,
	/**
	 * Only the first entry of this list is used when converting.
	 */
	private ArrayList<CBZX> cbzxjh;

	public String getClkid() {
		return clkid;
	}
	/**
	 * 常旅客姓名
	 * @return
	 */
	public String getClkxm() {
		return clkxm;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

	/**
	 * 常旅客姓名
	 * @param clkxm
	 */
	public void setClkxm(String clkxm) {
		this.clkxm = clkxm;
	}
	
	/**
	 * 英文常旅客姓名
	 * @return
	 */
	public String getClkxmyw() {
		return clkxmyw;
	}
	/**
	 * 英文常旅客姓名
	 * @param clkxmyw
	 */
	public void setClkxmyw(String clkxmyw) {
		this.clkxmyw = clkxmyw;
	}
	
	

	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}

	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}

	/**
	 *常旅客类型
	 * @return
	 */
	public String getCjrlx() {
		return cjrlx;
	}

	/**
	 *常旅客类型
	 * @param cjrlx
	 */
	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getYgzj() {
		return ygzj;
	}

	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}

	public String getZjmc() {
		return zjmc;
	}

	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}

	/**
	 * 出生日期
	 * @return
	 */
	public String getCsrq() {
		return csrq;
	}

	/**
	 * 出生日期
	 * @param csrq
	 */
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getCbzx() {
		return cbzx;
	}

	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}

	public String getGj() {
		return gj;
	}

	public void setGj(String gj) {
		this.gj = gj;
	}

	public ArrayList<CBZX> getCbzxjh() {
		return cbzxjh;
	}

	public void setCbzxjh(ArrayList<CBZX> cbzxjh) {
		this.cbzxjh = cbzxjh;
	}

	/**
	 * choosetype 上一层传入添加类型，为空时不设置
	 * 
	 * @return
	 */
	public Contact changeToContact(String choosetype) {
		Contact contact = new Contact();
		// A null or empty cost-center list leaves the contact's cost-center code and name unset.
		if (cbzxjh != null && !cbzxjh.isEmpty()) {
			CBZX cbzx = cbzxjh.get(0);
			contact.setCct(cbzx.getCbzx()); //成本中心编号
			contact.setCmc(cbzx.getCbzxmc()); //成本中心名称
		}
		contact.setName(clkxm);
		// clkid fills both the employee id and the employee number, so matching by empId and
		// display of empNo show the same value.
		contact.setEmpId(clkid);
		contact.setEmpNo(clkid);
		contact.setPhone(sjh);
		contact.setErk(ygzj);
		contact.setZjjh(zjjh);
		contact.setBirthday(csrq);
		contact.setLx(cjrlx);
		contact.setSex(xb);
		contact.setNat(gj);
		contact.seteName(clkxmyw);
		// A null or empty choosetype leaves whatever default Contact has.
		if (!TextUtils.isEmpty(choosetype)) {
			contact.setChoosetype(choosetype);
		}
		// Runs last so that it sees every field copied above.
		CommonlyLogic.formatContacType(contact);
		return contact;
	}
}
