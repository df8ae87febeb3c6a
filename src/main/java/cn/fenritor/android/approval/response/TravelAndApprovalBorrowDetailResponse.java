package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalBorrowDetailResponse extends BaseResponse {
    private String clsx;
    private CharSequence djztzw;
    private String fyys;
    private String jkje;
    private String jkr;
    private CharSequence jkrxm;
    private String jzid;
    private CharSequence jzsm;
    private String sfkss;
    private String sfkxg;
    private String sfkzz;
    private String spzt;
    private CharSequence sqdh;
    private String wcrmc;
    private String wcsj;

    public String getClsx() {
        return clsx;
    }

    public CharSequence getDjztzw() {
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

    public CharSequence getJkrxm() {
        return jkrxm;
    }

    public String getJzid() {
        return jzid;
    }

    public CharSequence getJzsm() {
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

    public void getSfyfk() {
        // GEN-STUB
    }

    public String getSpzt() {
        return spzt;
    }

    public CharSequence getSqdh() {
        return sqdh;
    }

    public String getWcrmc() {
        return wcrmc;
    }

    public String getWcsj() {
        return wcsj;
    }
}
