/*
 * Read-only response for a special-car order detail, made of thirteen string fields with getters
 * and no setters, so values arrive only through reflective parsing. Any field missing from the
 * reply reads as null. Every value is held as a String, including any numeric one, so callers must
 * parse before doing arithmetic or comparisons.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class SpecialCarOrderDetailResponse extends BaseResponse {
    private String cksj;
    private String ckxm;
    private String cph;
    private String ddbh;
    private String ddztzw;
    private String sfje;
    private String sfkqx;
    private String sjsj;
    private String sjxm;
    private String ygje;
    private String yysj;
    private String zffs;
    private String zfzh;

    public String getCksj() {
        return cksj;
    }

    public String getCkxm() {
        return ckxm;
    }

    public String getCph() {
        return cph;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public String getSfje() {
        return sfje;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public String getSjsj() {
        return sjsj;
    }

    public String getSjxm() {
        return sjxm;
    }

    public String getYgje() {
        return ygje;
    }

    public String getYysj() {
        return yysj;
    }

    public String getZffs() {
        return zffs;
    }

    public String getZfzh() {
        return zfzh;
    }
}
