/*
 * Request bean carrying sjh, ywlx and yzm for BaseRequest.toXML; only sjh has a getter, so callers
 * can read it back.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CheckValidateCodeRequest extends BaseRequest {
    private String sjh;
    private String ywlx;
    private String yzm;

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}
