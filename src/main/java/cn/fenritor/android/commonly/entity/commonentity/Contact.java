/*
 * Carries one traveller through booking: names, contact and identity fields, a document list in
 * zjjh, insurance and policy flags, and civil-servant details, held as strings, booleans and lists
 * set from outside. zjjh is the state the logic methods share: changeToHotelOrder and isSame each
 * pick one document from it through OrderLogic.getShowZjdx, while isIncludeZj scans the whole
 * list. changeToHotelOrder copies the traveller into a new HotelPsgInfo for a hotel order, isSame
 * decides whether two records are the same person, and isgwy reads only gwylx.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.commonly.logic.OrderLogic;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Contact implements Serializable {
    private String adultName;
    private String birthday;
    /**
     * The three insurance fields are stored as given, and this class sets no rule between them or
     * to ischeckedInsurance.
     */
    private boolean canCancleCheckedInsurance;
    private boolean canChooseInsurance;
    private String cannotCancleCheckInsuranceNotice;
    private String cct;
    private String eName;
    private String sfwb;
    private String cdh;
    /**
     * certNo and certType are single values kept apart from zjjh, and none of the methods here
     * read them.
     */
    private String certNo;
    private String certType;
    private boolean check;
    private String choosetype;
    private String cmc;
    /**
     * contactIsWeibei is a separate flag, and nothing here derives it from sfwb.
     */
    private boolean contactIsWeibei;
    private String dpm;
    private String eml;
    private String empId;
    private String empNo;
    private String erk;
    private String flag;
    private String gatxz;
    private boolean gwyInfoCpmplete;
    /**
     * isgwy tests only that gwylx is non-blank; gwyInfoCpmplete is a separate flag that nothing
     * here computes.
     */
    private String gwylx;
    private String hyzt;
    private String ifd;
    private String ifemail;
    private String ifsms;
    private List<CertNumberInfo> infos;
    private boolean ischeckedInsurance;
    private String khyh;
    private String lx;
    /**
     * name and empId, together with the shown document number, are what isSame compares, and
     * changeToHotelOrder also copies both.
     */
    private String name;
    private String namepinying;
    private String nat;
    private String passengertype;
    private String passport;
    private String phone;
    private String qt;
    private String sex;
    private String sfgp;
    private String tbz;
    private String ticketType;
    private List<FlightViolationInfo> violationinfos;
    private String wbsx;
    private String wbsxmc;
    private String ysdw;
    private String zj;
    /**
     * Read by changeToHotelOrder, isIncludeZj and isSame; isIncludeZj treats a null list as
     * holding no documents.
     */
    private ArrayList<ZJDX> zjjh;

    /** The traveller as a hotel guest of an order request. */
    public HotelPsgInfo changeToHotelOrder() {
        // Builds a new guest on each call, copying each value as is: name to rzr, empId to rzrid,
        // phone to sjhm, erk to ygzj, cct to cbzx and cmc to cbzxmc.
        HotelPsgInfo info = new HotelPsgInfo();
        info.setRzr(name);
        info.setRzrid(empId);
        info.setSjhm(phone);
        info.setYgzj(erk);
        info.setCbzx(cct);
        info.setCbzxmc(cmc);
        // Only the one document picked by OrderLogic.getShowZjdx is carried over.
        ZJDX zjdx = OrderLogic.getShowZjdx(zjjh);
        // The null check lets a traveller without a picked document convert without failing; zjlx
        // and zjhm are then left unset on the guest.
        if (zjdx != null) {
            info.setZjlx(zjdx.getZjlx());
            info.setZjhm(zjdx.getZjhm());
        }
        return info;
    }

    public String getAdultName() {
        return adultName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCannotCancleCheckInsuranceNotice() {
        return cannotCancleCheckInsuranceNotice;
    }

    public String getCct() {
        return cct;
    }

    public String getCdh() {
        return cdh;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getChoosetype() {
        return choosetype;
    }

    public String getCmc() {
        return cmc;
    }

    public String getDpm() {
        return dpm;
    }

    public String getEml() {
        return eml;
    }

    public String getEmpId() {
        return empId;
    }

    public String getEmpNo() {
        return empNo;
    }

    public String getErk() {
        return erk;
    }

    public String getFlag() {
        return flag;
    }

    public String getGatxz() {
        return gatxz;
    }

    public String getGwylx() {
        return gwylx;
    }

    public String getIfd() {
        return ifd;
    }

    public String getIfemail() {
        return ifemail;
    }

    public String getIfsms() {
        return ifsms;
    }

    public String getKhyh() {
        return khyh;
    }

    public String getLx() {
        return lx;
    }

    public String getName() {
        return name;
    }

    public String getNamepinying() {
        return namepinying;
    }

    public String getNat() {
        return nat;
    }

    public String getPassengertype() {
        return passengertype;
    }

    public String getPassport() {
        return passport;
    }

    public String getPhone() {
        return phone;
    }

    public String getQt() {
        return qt;
    }

    public String getSex() {
        return sex;
    }

    public String getSfgp() {
        return sfgp;
    }

    /** "1" when this traveller's booking breaks the travel policy. */
    public String getSfwb() {
        return sfwb;
    }

    public String getTbz() {
        return tbz;
    }

    public String getTicketType() {
        return ticketType;
    }

    public List<FlightViolationInfo> getViolationinfos() {
        return violationinfos;
    }

    public String getWbsx() {
        return wbsx;
    }

    public String getWbsxmc() {
        return wbsxmc;
    }

    public String getYsdw() {
        return ysdw;
    }

    public ArrayList<ZJDX> getZjjh() {
        return zjjh;
    }

    public String geteName() {
        return eName;
    }

    public boolean isCanCancleCheckedInsurance() {
        return canCancleCheckedInsurance;
    }

    public boolean isCanChooseInsurance() {
        return canChooseInsurance;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isContactIsWeibei() {
        return contactIsWeibei;
    }

    public boolean isGwyInfoCpmplete() {
        return gwyInfoCpmplete;
    }

    /** True when one of this traveller's documents (with a number) is of a type in zjs. */
    public boolean isIncludeZj(ArrayList<ZJDX> zjs) {
        // A null own list or a null zjs gives false without looping.
        if (zjjh != null && zjs != null) {
            // Compares every own document against every allowed one, so the work is at most the
            // product of the two list sizes.
            for (ZJDX own : zjjh) {
                for (ZJDX allowed : zjs) {
                    // Null entries are skipped, and an own document with a blank number never
                    // matches. Example: an own type A with number "X1" against zjs holding type A
                    // gives true, while the same document with number "" gives false.
                    if (own != null && allowed != null && StringUtils.isNotBlank(own.getZjhm())
                            && StringUtils.equals(own.getZjlx(), allowed.getZjlx())) {
                        // Returns as soon as one pair matches, so the order of either list does
                        // not change the result.
                        return true;
                    }
                }
            }
        }
        // Also reached when both lists are non-null but either one is empty.
        return false;
    }

    /** Same person: same name, traveller id and shown document number. */
    public boolean isSame(Contact other) {
        if (other == null) {
            // A null other is never the same person, so callers may pass a record that might be
            // missing.
            return false;
        }
        // Only the document that getShowZjdx picks on each side is compared, not the whole lists,
        // so two records sharing some other document still differ when their shown numbers differ.
        ZJDX mine = OrderLogic.getShowZjdx(zjjh);
        ZJDX theirs = OrderLogic.getShowZjdx(other.zjjh);
        // defaultString makes null and "" equal, and a missing shown document counts as number "".
        // Example: name "A" with empId null and no documents matches name "A" with empId "" and a
        // shown number of "".
        return StringUtils.equals(StringUtils.defaultString(name), StringUtils.defaultString(other.name))
                && StringUtils.equals(StringUtils.defaultString(empId), StringUtils.defaultString(other.empId))
                && StringUtils.equals(mine == null ? "" : StringUtils.defaultString(mine.getZjhm()),
                theirs == null ? "" : StringUtils.defaultString(theirs.getZjhm()));
    }

    public boolean ischeckedInsurance() {
        return ischeckedInsurance;
    }

    /** A civil servant travelling on official business (公务卡 payment): a civil-servant type is set. */
    public boolean isgwy() {
        // Example: gwylx made only of spaces gives false, as does null.
        return StringUtils.isNotBlank(gwylx);
    }

    public void setAdultName(String adultName) {
        this.adultName = adultName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCanCancleCheckedInsurance(boolean canCancleCheckedInsurance) {
        this.canCancleCheckedInsurance = canCancleCheckedInsurance;
    }

    public void setCanChooseInsurance(boolean canChooseInsurance) {
        this.canChooseInsurance = canChooseInsurance;
    }

    public void setCannotCancleCheckInsuranceNotice(String cannotCancleCheckInsuranceNotice) {
        this.cannotCancleCheckInsuranceNotice = cannotCancleCheckInsuranceNotice;
    }

    public void setCct(String cct) {
        this.cct = cct;
    }

    public void setCdh(String cdh) {
        this.cdh = cdh;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setChoosetype(String choosetype) {
        this.choosetype = choosetype;
    }

    public void setCmc(String cmc) {
        this.cmc = cmc;
    }

    public void setContactIsWeibei(boolean contactIsWeibei) {
        this.contactIsWeibei = contactIsWeibei;
    }

    public void setDpm(String dpm) {
        this.dpm = dpm;
    }

    public void setEml(String eml) {
        this.eml = eml;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public void setErk(String erk) {
        this.erk = erk;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHyzt(String hyzt) {
        this.hyzt = hyzt;
    }

    public void setIfd(String ifd) {
        this.ifd = ifd;
    }

    public void setIfemail(String ifemail) {
        this.ifemail = ifemail;
    }

    public void setIfsms(String ifsms) {
        this.ifsms = ifsms;
    }

    public void setInfos(List<CertNumberInfo> infos) {
        this.infos = infos;
    }

    public void setIscheckedInsurance(boolean ischeckedInsurance) {
        this.ischeckedInsurance = ischeckedInsurance;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamepinying(String namepinying) {
        this.namepinying = namepinying;
    }

    public void setNat(String nat) {
        this.nat = nat;
    }

    public void setPassengertype(String passengertype) {
        this.passengertype = passengertype;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSfgp(String sfgp) {
        this.sfgp = sfgp;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setWbsx(String wbsx) {
        this.wbsx = wbsx;
    }

    public void setWbsxmc(String wbsxmc) {
        this.wbsxmc = wbsxmc;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    public void setZjjh(ArrayList<ZJDX> zjjh) {
        this.zjjh = zjjh;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public void setGwylx(String gwylx) {
        this.gwylx = gwylx;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    public void setYsdw(String ysdw) {
        this.ysdw = ysdw;
    }

    public void setGwyInfoCpmplete(boolean gwyInfoCpmplete) {
        this.gwyInfoCpmplete = gwyInfoCpmplete;
    }
}
