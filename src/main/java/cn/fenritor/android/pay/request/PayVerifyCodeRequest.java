package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/** Bank card payment: send (verifyCode) or check (verifyCodeReceive, with yzm) the SMS code of the card's phone. */
public class PayVerifyCodeRequest extends BaseRequest {
    private String jylsh;
    private String yhkh;
    private String ckrsj;
    /**
     * yzm stays null when asking for a code. It is set only when checking the code received.
     */
    private String yzm;

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public void setYhkh(String yhkh) {
        this.yhkh = yhkh;
    }

    public void setCkrsj(String ckrsj) {
        this.ckrsj = ckrsj;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}
