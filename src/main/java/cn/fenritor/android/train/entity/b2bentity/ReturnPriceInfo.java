/*
 * Records one payment back for a refund as four unchecked String properties, kept apart from the
 * passenger rows of a refund.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * How a refund was paid back: account, amount, serial number and time.
 */
public class ReturnPriceInfo implements Serializable {
    private String tkkm;
    /**
     * The amount is text, so it must be parsed before any arithmetic.
     */
    private String tpje;
    private String lsh;
    private String tksj;

    public String getTkkm() {
        return tkkm;
    }

    public void setTkkm(String tkkm) {
        this.tkkm = tkkm;
    }

    public String getTpje() {
        return tpje;
    }

    public void setTpje(String tpje) {
        this.tpje = tpje;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getTksj() {
        return tksj;
    }

    public void setTksj(String tksj) {
        this.tksj = tksj;
    }
}
