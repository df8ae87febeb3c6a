/*
 * Serializable holder of two strings, bxfs and bxlx, written through setters and exposing no
 * getters.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaFillinfoInsuranceInfos implements Serializable {
    private String bxfs;
    private String bxlx;

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }
}
