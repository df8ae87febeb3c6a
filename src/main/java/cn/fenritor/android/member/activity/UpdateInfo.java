package cn.fenritor.android.member.activity;

import java.io.Serializable;

/**
 * The "result" object of the version check (MemberLoginLogic.getUpApkData): sts "1" = a newer
 * version exists, bbh its version, gxsm the release notes, qzgx "1" = the update is forced, url
 * the download address.
 */
public class UpdateInfo implements Serializable {
    /**
     * Every value stays a string as the server sends it. Compare sts and qzgx with "1", not as
     * booleans.
     */
    private String sts;
    private String bbh;
    private String gxsm;
    private String qzgx;
    private String url;

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getBbh() {
        return bbh;
    }

    public void setBbh(String bbh) {
        this.bbh = bbh;
    }

    public String getGxsm() {
        return gxsm;
    }

    public void setGxsm(String gxsm) {
        this.gxsm = gxsm;
    }

    public String getQzgx() {
        return qzgx;
    }

    public void setQzgx(String qzgx) {
        this.qzgx = qzgx;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
