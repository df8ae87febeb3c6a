package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaInfoDetailProfessionalMaterial implements Serializable {
    private String sfyj;
    private String sxfs;
    private String sxnr;
    private String zlmc;

    public void setSfyj(String sfyj) {
        this.sfyj = sfyj;
    }

    public void setSxfs(String sxfs) {
        this.sxfs = sxfs;
    }

    public void setSxnr(String sxnr) {
        this.sxnr = sxnr;
    }

    public void setZlmc(String zlmc) {
        this.zlmc = zlmc;
    }
}
