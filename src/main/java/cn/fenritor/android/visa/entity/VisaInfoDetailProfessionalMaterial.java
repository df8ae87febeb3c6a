/*
 * One required document with its name, number of copies, original-needed flag and notes, all
 * stored as strings.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 一项签证材料
 */
public class VisaInfoDetailProfessionalMaterial implements Serializable {
    private String zlmc;  // 材料名称
    private String sxfs;  // 所需份数
    /**
     * This is a string flag, so a check for yes compares against "1". The copy count in sxfs is
     * text as well.
     */
    private String sfyj;  // 是否需要原件 1是
    private String sxnr;  // 说明

    public String getZlmc() {
        return zlmc;
    }

    public void setZlmc(String zlmc) {
        this.zlmc = zlmc;
    }

    public String getSxfs() {
        return sxfs;
    }

    public void setSxfs(String sxfs) {
        this.sxfs = sxfs;
    }

    public String getSfyj() {
        return sfyj;
    }

    public void setSfyj(String sfyj) {
        this.sfyj = sfyj;
    }

    public String getSxnr() {
        return sxnr;
    }

    public void setSxnr(String sxnr) {
        this.sxnr = sxnr;
    }
}
