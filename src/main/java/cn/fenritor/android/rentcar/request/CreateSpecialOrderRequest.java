/*
 * Parameter holder with twelve string fields filled through setters. ycsj is the only field with a
 * getter, so it is the one value other code can read back after setting it.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CreateSpecialOrderRequest extends BaseRequest {
    private String cbzx;
    private String cbzxmc;
    private String cfdmc;
    private String cfxxdz;
    private String cksj;
    private String ckxm;
    private String cllx;
    private String clsx;
    private String cpid;
    private String ddxxdz;
    private String mddmc;
    private String ycsj;

    /**
     * This is the only accessor in the class; the other eleven fields cannot be read back through
     * Java code.
     */
    public String getYcsj() {
        return ycsj;
    }

    /**
     * No setter checks its argument, so null or blank values are stored as given and a repeated
     * call overwrites the earlier value.
     */
    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }
}
