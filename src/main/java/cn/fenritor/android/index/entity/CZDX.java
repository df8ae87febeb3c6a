package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One recharge of the stored-value account (rechargeRecord): czsj time, czje amount, czfs the
 * channel, czzt state ("0" processing, "1" done, "2" failed), lsh serial number, sbyy the reason
 * of a failure.
 */
public class CZDX implements Serializable {
    /**
     * There are no setters or constructor here, so each field stays null until it is filled by
     * reflection or deserialization.
     */
    private String czfs;
    private String czje;
    private String czsj;
    private String czzt;
    private String lsh;
    private String sbyy;

    /**
     * The state's text; an unknown state gives "".
     */
    public String formatZt() {
        // The constant comes first in each comparison, so a null czzt falls through to "" instead
        // of throwing.
        if ("0".equals(czzt)) {
            return "处理中";
        } else if ("1".equals(czzt)) {
            return "充值成功";
        } else if ("2".equals(czzt)) {
            return "充值失败";
        }
        return "";
    }

    public String getCzfs() {
        return czfs;
    }

    public String getCzje() {
        return czje;
    }

    public String getCzsj() {
        return czsj;
    }

    public String getCzzt() {
        return czzt;
    }

    public String getLsh() {
        return lsh;
    }

    public String getSbyy() {
        return sbyy;
    }
}
