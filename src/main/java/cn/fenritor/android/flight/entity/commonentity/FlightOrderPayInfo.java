/*
 * Keeps one payment record of a flight order as five Strings and converts it into the shared
 * CommonOrderDetailPayInfo. Values are held unchanged and none is parsed, so the amount and the
 * time remain text.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;

import java.io.Serializable;

/**
 * A payment made for a flight order: way, account, amount, time and transaction number.
 */
public class FlightOrderPayInfo implements Serializable {
    private String zffs;
    private String zfzh;
    private String zfje;
    private String zfsj;
    private String jylsh;

    /** The payment as the shared payment-information section shows it. */
    public CommonOrderDetailPayInfo changeToPayInfo() {
        // A new object is built on every call, and each field is passed across through one setter:
        // zffs to payWay, zfzh to payAccount, zfje to payPrice, zfsj to payTime and jylsh to
        // jylsh. Null fields carry over as null.
        CommonOrderDetailPayInfo info = new CommonOrderDetailPayInfo();
        info.setPayWay(zffs);
        info.setPayAccount(zfzh);
        info.setPayPrice(zfje);
        info.setPayTime(zfsj);
        info.setJylsh(jylsh);
        return info;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }
}
