/*
 * Request pairing the payment serial number jylsh with kh; QueryBankOfCardNoResponse answers with
 * a PayBankBean.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryBankOfCardNoRequest extends BaseRequest {
    private String jylsh;
    private String kh;

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }
}
