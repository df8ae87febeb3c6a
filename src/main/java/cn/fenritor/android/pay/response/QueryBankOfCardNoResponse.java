package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.pay.entity.PayBankBean;

/** 银行卡所属行: the bank of a card number. */
public class QueryBankOfCardNoResponse extends BaseResponse {
    /**
     * Null when the answer has no yhxx. Check for null before calling changeTo.
     */
    private PayBankBean yhxx;

    public PayBankBean getYhxx() {
        return yhxx;
    }
}
