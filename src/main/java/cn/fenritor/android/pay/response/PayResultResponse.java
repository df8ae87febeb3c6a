package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/** 支付结果: zfzt 1 paid (else unpaid), amount, pay method name and time. */
public class PayResultResponse extends BaseResponse {
    /**
     * zfzt is a string, so compare it with "1". An absent status is null and counts as unpaid.
     */
    private String zfzt;
    private String zfje;
    private String zffsmc;
    private String zfsj;

    public String getZfzt() {
        return zfzt;
    }

    public String getZfje() {
        return zfje;
    }

    public String getZffsmc() {
        return zffsmc;
    }

    public String getZfsj() {
        return zfsj;
    }
}
