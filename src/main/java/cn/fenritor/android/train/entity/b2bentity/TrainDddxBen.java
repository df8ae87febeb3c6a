package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * Order part of a train order detail: number, ticket collection number, state code and text (ddzt
 * 1A waiting for seats, 1 seats held, 2A waiting for tickets, 2 ticketed, 3 cancelled), approval
 * state and text, failure note, booking time, pay state (1 paid), total, service fee, and which
 * actions the order allows (1 = yes): cancel, pay, send for approval, refund, change.
 */
public class TrainDddxBen implements Serializable {
    private String ddbh;
    private String qpdh;
    /**
     * State codes such as "1A" and "2A" are not numbers, so compare them as strings.
     * Integer.parseInt would throw on them.
     */
    private String ddzt;
    private String ddzw;
    private String spzt;
    private String spzw;
    private String cwyy;
    private String ydsj;
    /**
     * Checked as "1".equals(zfzt), any other value, null included, reads as unpaid.
     */
    private String zfzt;
    /**
     * The order total as text. TrainOrder.getOrderInfo sends it to the pay screen as the order
     * amount.
     */
    private String ddzj;
    private String fwf;
    /**
     * The five action flags, sfqx to sfgq, hold text "1" for allowed. Test each with
     * "1".equals(...) so a missing flag counts as not allowed.
     */
    private String sfqx;
    private String sfzf;
    private String sfss;
    private String sftp;
    private String sfgq;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getQpdh() {
        return qpdh;
    }

    public void setQpdh(String qpdh) {
        this.qpdh = qpdh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSpzw() {
        return spzw;
    }

    public void setSpzw(String spzw) {
        this.spzw = spzw;
    }

    public String getCwyy() {
        return cwyy;
    }

    public void setCwyy(String cwyy) {
        this.cwyy = cwyy;
    }

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getDdzj() {
        return ddzj;
    }

    public void setDdzj(String ddzj) {
        this.ddzj = ddzj;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getSfqx() {
        return sfqx;
    }

    public void setSfqx(String sfqx) {
        this.sfqx = sfqx;
    }

    public String getSfzf() {
        return sfzf;
    }

    public void setSfzf(String sfzf) {
        this.sfzf = sfzf;
    }

    public String getSfss() {
        return sfss;
    }

    public void setSfss(String sfss) {
        this.sfss = sfss;
    }

    public String getSftp() {
        return sftp;
    }

    public void setSftp(String sftp) {
        this.sftp = sftp;
    }

    public String getSfgq() {
        return sfgq;
    }

    public void setSfgq(String sfgq) {
        this.sfgq = sfgq;
    }
}
