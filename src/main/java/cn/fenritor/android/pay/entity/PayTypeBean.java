/*
 * One pay choice from the server's lists in PaySubjectResponse; AlipayTools sends zfid as the
 * order string's partner, WechatUtil puts zffsid into extData, and the remaining fields are
 * exposed through getters only, with model as the one int.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class PayTypeBean implements Serializable {
    private String lb;
    private String ifxsye;
    private String djdm;
    private String kyye;
    private int model;
    private String zffs;
    private String zffsid;
    private String zffsmc;
    private String zfid;

    public String getDjdm() {
        return djdm;
    }

    public String getIfxsye() {
        return ifxsye;
    }

    public String getKyye() {
        return kyye;
    }

    public String getLb() {
        return lb;
    }

    public int getModel() {
        return model;
    }

    public String getZffs() {
        return zffs;
    }

    public String getZffsid() {
        return zffsid;
    }

    public String getZffsmc() {
        return zffsmc;
    }

    public String getZfid() {
        return zfid;
    }
}
