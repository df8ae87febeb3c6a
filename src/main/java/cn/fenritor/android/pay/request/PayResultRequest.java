package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/** 查询支付结果: by order number and/or the payment's serial number. */
public class PayResultRequest extends BaseRequest {
    /**
     * Setters only. Each field stays null unless set, so a query may carry one or both.
     */
    private String ddbh;
    private String jylsh;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }
}
