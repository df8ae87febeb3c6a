/*
 * A serializable contact record as received in list form, with names, ids, certificate fields and
 * up to three type-number pairs (cdt1/cdi1 to cdt3/cdi3). changeToContact maps it into a Contact,
 * picks a certificate type from which number fields are filled, and builds the certificate info
 * list through CommonlyLogic. That list is also kept in infos, which getcurrentCertNumberInfo
 * reads back.
 */
package cn.fenritor.android.commonly.entity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ContactMx implements Serializable{
	private static final long serialVersionUID = 1L;
	private String cnm;
	private String enm;
	private String cid;
	private String llx;
	private String mb;
	private String ifd;
	private String zj;
	private String idn;
	private String pp;
	private String qt;
	private String idtype;
	private String nat;
	private String passengertype;
	/**
	 * Selection flag for list screens; changeToContact does not copy it.
	 */
	private boolean isCheck;
	private String rl;
	private String cdt1;
	private String cdi1;
	private String cdt2;
	private String cdi2;
	private String cdt3;
	private String cdi3;
	/**
	 * Filled by changeToContact; until then it holds only what setInfos stored.
	 */
	private List<CertNumberInfo> infos;
	private String lx;
	
	public String getQt() {
		return qt;
	}
	public String getNat() {
		return nat;
	}
	public void setNat(String nat) {
		this.nat = nat;
	}
	public void setQt(String qt) {
		this.qt = qt;
	}
	public String getPassengertype() {
		return passengertype;
	}
	public void setPassengertype(String passengertype) {
		this.passengertype = passengertype;
	}
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	public String getIdtype() {
		return idtype;
	}
	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}
	public String getEnm() {
		return enm;
	}
	public void setEnm(String enm) {
		this.enm = enm;
	}
	
	public String getIfd() {
		return ifd;
	}
	public void setIfd(String ifd) {
		this.ifd = ifd;
	}

	public String getLlx() {
		return llx;
	}
	public void setLlx(String llx) {
		this.llx = llx;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getIdn() {
		return idn;
	}
	public void setIdn(String idn) {
		this.idn = idn;
	}
	public String getPp() {
		return pp;
	}
	public void setPp(String pp) {
		this.pp = pp;
	}
	public String getMb() {
		return mb;
	}
	public void setMb(String mb) {
		this.mb = mb;
	}
	public String getRl() {
		return rl;
	}
	public void setRl(String rl) {
		this.rl = rl;
	}
	public String getCdt1() {
		return cdt1;
	}
	public void setCdt1(String cdt1) {
		this.cdt1 = cdt1;
	}
	public String getCdi1() {
		return cdi1;
	}
	public void setCdi1(String cdi1) {
		this.cdi1 = cdi1;
	}
	public String getCdt2() {
		return cdt2;
	}
	public void setCdt2(String cdt2) {
		this.cdt2 = cdt2;
	}
	public String getCdi2() {
		return cdi2;
	}
	public void setCdi2(String cdi2) {
		this.cdi2 = cdi2;
	}
	public String getCdt3() {
		return cdt3;
	}
	public void setCdt3(String cdt3) {
		this.cdt3 = cdt3;
	}
	public String getCdi3() {
		return cdi3;
	}
	public void setCdi3(String cdi3) {
		this.cdi3 = cdi3;
	}
	public List<CertNumberInfo> getInfos() {
		return infos;
	}
	public void setInfos(List<CertNumberInfo> infos) {
		this.infos = infos;
	}
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getZj() {
		return zj;
	}
	public void setZj(String zj) {
		this.zj = zj;
	}
	/**
	 * type is passed unchanged to CommonlyLogic.initcontactListDataInfo together with the three
	 * cdt/cdi pairs.
	 */
	public Contact changeToContact(String choosetype,int type){
		Contact contact_=new Contact();
		contact_.setName(cnm);
		contact_.seteName(enm);
		contact_.setEmpId(cid);
		contact_.setCertType(idtype);
		contact_.setCertNo(idn);
		contact_.setQt(qt);
		contact_.setPassport(pp);
		// llx is what becomes the contact's birthday.
		contact_.setBirthday(llx);
		contact_.setNat(nat);
		contact_.setPassport(pp);
		contact_.setPhone(mb);
		contact_.setPassengertype(passengertype);
		contact_.setIfd(ifd);
		contact_.setZj(zj);
		contact_.setLx(lx);
		// zj is written both as zj and as erk on the contact.
		contact_.setErk(zj);
		if(!TextUtils.isEmpty(choosetype)){
			contact_.setChoosetype(choosetype);
		}
		// 根据已填的证件号码决定证件类型
		String textString=CheckColumn.checkSFZ(idn);
		// This overrides the idtype set above. A non-empty idn that checkSFZ returns blank for
		// gives "NI"; otherwise a passport gives "PP", otherwise qt gives "ID". With none of these
		// filled the result is still "NI".
		if (!TextUtils.isEmpty(idn)&&StringUtils.isBlank(textString)) {
			contact_.setCertType("NI");
		} else if (!TextUtils.isEmpty(pp)) {
			contact_.setCertType("PP");
		} else if (!TextUtils.isEmpty(qt)) {
			contact_.setCertType("ID");
		}else{
			contact_.setCertType("NI");
		}
		// Overwrites this object's infos as a side effect, so a later getcurrentCertNumberInfo
		// reflects the last conversion's type.
		infos=CommonlyLogic.initcontactListDataInfo(cdt1, cdi1, cdt2, cdi2, cdt3, cdi3,type);
		CommonlyLogic.setDefaultshowCertTypeChoose(infos);
		contact_.setInfos(infos);
		return contact_;
	}
	/**
	 * Delegates to CommonlyLogic using the infos currently held.
	 */
	public CertNumberInfo getcurrentCertNumberInfo(){
		return CommonlyLogic.getcurrentCertNumberInfo(infos);
	}
}
