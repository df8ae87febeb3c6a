/*
 * Holds a member profile update: ten string fields plus a list of ZJDX entries in zjjh. Every
 * field has a setter. gj, psgid and yhtx have no getter, so they can be set but not read back
 * through this class.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.request.BaseRequest;
import java.util.ArrayList;

public class MemberModifyRequest extends BaseRequest {
    private String gj;
    private String lxdz;
    private String psgid;
    private String sjh;
    private String sr;
    private String xb;
    private String ygxm;
    private String yhtx;
    private String ywm;
    private String yx;
    /**
     * The setter stores the caller's list and getZjjh returns it as is, so changes to that list
     * after setZjjh show up in the request.
     */
    private ArrayList<ZJDX> zjjh;

    public String getLxdz() {
        return lxdz;
    }

    public String getSjh() {
        return sjh;
    }

    public String getSr() {
        return sr;
    }

    public String getXb() {
        return xb;
    }

    public String getYgxm() {
        return ygxm;
    }

    public String getYwm() {
        return ywm;
    }

    public String getYx() {
        return yx;
    }

    public ArrayList<ZJDX> getZjjh() {
        return zjjh;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    public void setLxdz(String lxdz) {
        this.lxdz = lxdz;
    }

    public void setPsgid(String psgid) {
        this.psgid = psgid;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setYgxm(String ygxm) {
        this.ygxm = ygxm;
    }

    public void setYhtx(String yhtx) {
        this.yhtx = yhtx;
    }

    public void setYwm(String ywm) {
        this.ywm = ywm;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public void setZjjh(ArrayList<ZJDX> zjjh) {
        this.zjjh = zjjh;
    }
}
