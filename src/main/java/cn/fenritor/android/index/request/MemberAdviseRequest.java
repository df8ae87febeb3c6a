package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * memberAdvise: one complaint or suggestion: lx its kind ("1" 投诉, "2" 建议, "3" 需求), tsbt
 * the title, tsnr the text, lxr and lxdh who to call back.
 */
public class MemberAdviseRequest extends BaseRequest {
    private String lx;
    private String tsbt;
    private String tsnr;
    private String lxr;
    private String lxdh;

    public String getLx() {
        return lx;
    }

    /**
     * Stored as given; values other than "1", "2" or "3" are not rejected here.
     */
    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getTsbt() {
        return tsbt;
    }

    /**
     * All five fields start null and no setter checks length or emptiness.
     */
    public void setTsbt(String tsbt) {
        this.tsbt = tsbt;
    }

    public String getTsnr() {
        return tsnr;
    }

    public void setTsnr(String tsnr) {
        this.tsnr = tsnr;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }
}
