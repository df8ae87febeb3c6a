package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class SpecialCarOrderDetailResponse extends BaseResponse {
    private CharSequence cksj;
    private CharSequence ckxm;
    private CharSequence cph;
    private CharSequence ddbh;
    private CharSequence ddztzw;
    private CharSequence sfje;
    private String sfkqx;
    private CharSequence sjsj;
    private CharSequence sjxm;
    private CharSequence ygje;
    private CharSequence yysj;
    private CharSequence zffs;
    private CharSequence zfzh;

    public CharSequence getCksj() {
        return cksj;
    }

    public CharSequence getCkxm() {
        return ckxm;
    }

    public CharSequence getCph() {
        return cph;
    }

    public CharSequence getDdbh() {
        return ddbh;
    }

    public CharSequence getDdztzw() {
        return ddztzw;
    }

    public CharSequence getSfje() {
        return sfje;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public CharSequence getSjsj() {
        return sjsj;
    }

    public CharSequence getSjxm() {
        return sjxm;
    }

    public CharSequence getYgje() {
        return ygje;
    }

    public CharSequence getYysj() {
        return yysj;
    }

    public CharSequence getZffs() {
        return zffs;
    }

    public CharSequence getZfzh() {
        return zfzh;
    }
}
