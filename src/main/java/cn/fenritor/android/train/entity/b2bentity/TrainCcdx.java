/*
 * Describes one train of a search result as String properties plus a list of seat classes, so one
 * object can fill a result row and then its seat details. Values are kept as delivered, including
 * numbers and flags, and none is checked.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.List;

/**
 * One train of a search answer: train code and number, first and last station, searched stations
 * (code and name), departure and arrival time, run time in minutes and days (yxts), lowest price,
 * sfyd (1 bookable, N stopped) with its reason tsyy, and the seat classes.
 */
public class TrainCcdx implements Serializable {
    private String lch;
    private String cch;
    private String sfzd;
    private String zdzd;
    /**
     * The searched stations each come as a code and a name, separate from the first and last
     * stations of the whole run.
     */
    private String cfzd;
    private String cfzw;
    private String ddzd;
    private String ddzw;
    private String cfsj;
    private String ddsj;
    /**
     * Minutes as text, e.g. "1530" is 25 hours 30. The day count arrives separately in yxts rather
     * than being worked out from this value.
     */
    private String yxsj;
    private String yxts;
    private String pxjg;
    /**
     * Bookability mixes a digit and a letter, so compare text, e.g. "1".equals(getSfyd()) or
     * "N".equals(getSfyd()), which also handles null.
     */
    private String sfyd;
    private String tsyy;
    /**
     * Seat classes for this train; this is null if never set, so check it before iterating.
     */
    private List<TrainZwdx> zwjh;

    public String getLch() {
        return lch;
    }

    public void setLch(String lch) {
        this.lch = lch;
    }

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public String getSfzd() {
        return sfzd;
    }

    public void setSfzd(String sfzd) {
        this.sfzd = sfzd;
    }

    public String getZdzd() {
        return zdzd;
    }

    public void setZdzd(String zdzd) {
        this.zdzd = zdzd;
    }

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getCfzw() {
        return cfzw;
    }

    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getYxsj() {
        return yxsj;
    }

    public void setYxsj(String yxsj) {
        this.yxsj = yxsj;
    }

    public String getYxts() {
        return yxts;
    }

    public void setYxts(String yxts) {
        this.yxts = yxts;
    }

    public String getPxjg() {
        return pxjg;
    }

    public void setPxjg(String pxjg) {
        this.pxjg = pxjg;
    }

    public String getSfyd() {
        return sfyd;
    }

    public void setSfyd(String sfyd) {
        this.sfyd = sfyd;
    }

    public String getTsyy() {
        return tsyy;
    }

    public void setTsyy(String tsyy) {
        this.tsyy = tsyy;
    }

    public List<TrainZwdx> getZwjh() {
        return zwjh;
    }

    public void setZwjh(List<TrainZwdx> zwjh) {
        this.zwjh = zwjh;
    }
}
