/*
 * Member record that CacheLoginMemberInfo.getVipMember returns to the member screens. It has
 * twenty-five string fields and a ZJDX list. SendTravelItineraryFragment reads email from it, and
 * UserInfoB2GFragment reads yggh, bmmc, cbzxmc and ygzj. Only some fields can be changed in place
 * through setters.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

public class LoginResponse extends BaseResponse {
    /**
     * bmmc and cbzxmc are shown by UserInfoB2GFragment as the department and cost-centre names;
     * cbzxid is not read by the screens in this package.
     */
    private String bmmc;
    private String cbzxid;
    private String cbzxmc;
    private String clkid;
    private String csrq;
    /**
     * Used by SendTravelItineraryFragment as the default address in its e-mail field.
     */
    private String email;
    private String hyid;
    private String hykh;
    private String ifdpr;
    private String jlze;
    private String kyjf;
    private String lxdz;
    private String sfspr;
    private String sfydr;
    private String sjh;
    private String wdxx;
    private String wlryd;
    private String xb;
    private String xm;
    private String yck;
    /**
     * Shown as the employee number in UserInfoB2GFragment.
     */
    private String yggh;
    /**
     * A rank code, not a name: UserInfoB2GFragment passes it with the stored rank list to
     * formactBrankNameByCode to get the text it shows.
     */
    private String ygzj;
    private String yhtx;
    private String ywxm;
    /**
     * Same ZJDX list type as MemberModifyRequest.zjjh. setZjjh stores the given list without
     * copying it.
     */
    private ArrayList<ZJDX> zjjh;
    private String zt;

    public String getBmmc() {
        return bmmc;
    }

    public String getCbzxid() {
        return cbzxid;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public String getClkid() {
        return clkid;
    }

    public String getCsrq() {
        return csrq;
    }

    public String getEmail() {
        return email;
    }

    public String getHyid() {
        return hyid;
    }

    public String getHykh() {
        return hykh;
    }

    public String getIfdpr() {
        return ifdpr;
    }

    public String getJlze() {
        return jlze;
    }

    public String getKyjf() {
        return kyjf;
    }

    public String getLxdz() {
        return lxdz;
    }

    public String getSfspr() {
        return sfspr;
    }

    public String getSfydr() {
        return sfydr;
    }

    public String getSjh() {
        return sjh;
    }

    public String getWdxx() {
        return wdxx;
    }

    public String getWlryd() {
        return wlryd;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getYck() {
        return yck;
    }

    public String getYggh() {
        return yggh;
    }

    public String getYgzj() {
        return ygzj;
    }

    public String getYhtx() {
        return yhtx;
    }

    public String getYwxm() {
        return ywxm;
    }

    public ArrayList<ZJDX> getZjjh() {
        return zjjh;
    }

    public String getZt() {
        return zt;
    }

    /**
     * Setters exist only for csrq, email, lxdz, sjh, wdxx, xb, xm, ywxm and zjjh. The other fields
     * have no setter in this class.
     */
    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLxdz(String lxdz) {
        this.lxdz = lxdz;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public void setWdxx(String wdxx) {
        this.wdxx = wdxx;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYwxm(String ywxm) {
        this.ywxm = ywxm;
    }

    public void setZjjh(ArrayList<ZJDX> zjjh) {
        this.zjjh = zjjh;
    }
}
