/*
 * Holder for a password change request with five string fields, each with a setter. sjhm is the
 * only field that can be read back through a getter.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ModifyPasswordRequest extends BaseRequest {
    private String clkzcm;
    private String hykh;
    private String mmfs;
    private String sjhm;
    private String xmm;

    public String getSjhm() {
        return sjhm;
    }

    public void setClkzcm(String clkzcm) {
        this.clkzcm = clkzcm;
    }

    public void setHykh(String hykh) {
        this.hykh = hykh;
    }

    public void setMmfs(String mmfs) {
        this.mmfs = mmfs;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public void setXmm(String xmm) {
        this.xmm = xmm;
    }
}
