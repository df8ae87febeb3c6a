/*
 * Holds one identity document as strings plus a check flag, and offers two helpers: changToCer
 * copies the type into a new GetUsefulCertificateInfo, and checkNationalPostCard tests the number
 * and the type code. The check flag has a setter but no getter here.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import java.io.Serializable;

public class ZJDX implements Serializable {
    private boolean check;
    private String gjzw;
    private String zjhm;
    private String zjlx;
    private String zjmc;
    private String zjqfg;
    private String zjyxq;

    /** The document type as a certificate choice (type code and name). */
    public GetUsefulCertificateInfo changToCer() {
        GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
        // Only zjlx and zjmc are copied; zjhm, zjyxq, zjqfg and gjzw are left unset on the result.
        info.setZjlx(zjlx);
        info.setZjmc(zjmc);
        return info;
    }

    /** True for a document that carries its holder abroad (passport, 港澳通行证, 台胞证, 回乡证, 海员证) and has a number. */
    public boolean checkNationalPostCard() {
        // zjhm must be non-null and not blank after trim, and zjlx must equal one of five codes
        // exactly. For example, zjhm " " with zjlx "1003402" gives false, and any number with zjlx
        // "1003401" gives false. A null zjlx is handled because equals is called on each literal.
        return zjhm != null && !zjhm.trim().isEmpty() && ("1003402".equals(zjlx) || "1003407".equals(zjlx)
                || "1003405".equals(zjlx) || "1003406".equals(zjlx) || "1003417".equals(zjlx));
    }

    public String getGjzw() {
        return gjzw;
    }

    public String getZjhm() {
        return zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public String getZjmc() {
        return zjmc;
    }

    public String getZjqfg() {
        return zjqfg;
    }

    public String getZjyxq() {
        return zjyxq;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setGjzw(String gjzw) {
        this.gjzw = gjzw;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc;
    }

    public void setZjqfg(String zjqfg) {
        this.zjqfg = zjqfg;
    }

    public void setZjyxq(String zjyxq) {
        this.zjyxq = zjyxq;
    }
}
