/*
 * Holder for a bank-card change request with seven string fields. Every field has a setter, and
 * xglx is the only one without a getter here.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class BankCardModifyRequest extends BaseRequest {
    private String ckrsj;
    private String ckrxm;
    private String klx;
    private String xglx;
    private String yhid;
    private String yhkh;
    private String yhkid;

    public String getCkrsj() {
        return ckrsj;
    }

    public String getCkrxm() {
        return ckrxm;
    }

    public String getKlx() {
        return klx;
    }

    public String getYhkh() {
        return yhkh;
    }

    public String getYhkid() {
        return yhkid;
    }

    public String getYhid() {
        return yhid;
    }

    public void setCkrsj(String ckrsj) {
        this.ckrsj = ckrsj;
    }

    public void setCkrxm(String ckrxm) {
        this.ckrxm = ckrxm;
    }

    public void setKlx(String klx) {
        this.klx = klx;
    }

    public void setXglx(String xglx) {
        this.xglx = xglx;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }

    public void setYhkh(String yhkh) {
        this.yhkh = yhkh;
    }

    public void setYhkid(String yhkid) {
        this.yhkid = yhkid;
    }
}
