/*
 * Read-only holder of 16 string fields on top of BaseResponse; the getters return them unchanged,
 * and nothing here converts or checks a value. Every flag, amount and time is kept as text, so any
 * comparison has to be a string comparison.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalBorrowDetailResponse extends BaseResponse {
    private String clsx;
    private String djztzw;
    private String fyys;
    private String jkje;
    private String jkr;
    private String jkrxm;
    private String jzid;
    private String jzsm;
    private String sfkss;
    private String sfkxg;
    private String sfkzz;
    private String spzt;
    private String sqdh;
    private String wcrmc;
    private String wcsj;
    /** "1" when the borrowed money has been paid out. */
    private String sfyfk;

    public String getClsx() {
        return clsx;
    }

    public String getDjztzw() {
        return djztzw;
    }

    public String getFyys() {
        return fyys;
    }

    public String getJkje() {
        return jkje;
    }

    public String getJkr() {
        return jkr;
    }

    public String getJkrxm() {
        return jkrxm;
    }

    public String getJzid() {
        return jzid;
    }

    public String getJzsm() {
        return jzsm;
    }

    public String getSfkss() {
        return sfkss;
    }

    public String getSfkxg() {
        return sfkxg;
    }

    public String getSfkzz() {
        return sfkzz;
    }

    /**
     * Raw flag text; test it with "1".equals(getSfyfk()) rather than ==, because it is a String
     * and may be null.
     */
    public String getSfyfk() {
        return sfyfk;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getWcrmc() {
        return wcrmc;
    }

    public String getWcsj() {
        return wcsj;
    }
}
