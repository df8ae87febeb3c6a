/*
 * Serializable holder of five strings (lxdh, lxr, psdz, psf and psfs) filled through setters. It
 * declares no getters and does no checking or conversion.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaFillinfoDistributionInfos implements Serializable {
    private String lxdh;
    private String lxr;
    private String psdz;
    private String psf;
    private String psfs;

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setPsdz(String psdz) {
        this.psdz = psdz;
    }

    public void setPsf(String psf) {
        this.psf = psf;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }
}
