/*
 * The constructor sets only kdmc and kdf, and there are no setters. So kdid stays null, and
 * getKdid returns null for any instance built through this constructor.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 服务商可用的快递公司及其配送费。
 */
public class VisaQueryExpressInfo implements Serializable {
    private String kdid;
    private String kdmc;
    private String kdf;

    public VisaQueryExpressInfo(String kdmc, String kdf) {
        this.kdmc = kdmc;
        this.kdf = kdf;
    }

    public String getKdid() {
        return kdid;
    }

    public String getKdmc() {
        return kdmc;
    }

    public String getKdf() {
        return kdf;
    }
}
