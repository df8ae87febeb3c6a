/*
 * Setter-only request: jskdmc, jskddh and gysdz carry the same names as fields of
 * VisaOrderDetailResponse, next to ddbh; fields left unset stay null, and nothing here checks that
 * any of them is present.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 寄送材料：订单号、所用快递公司和快递单号、寄往的服务商地址。
 */
public class VisaSendMeterialsRequest extends BaseRequest {
    private String ddbh;
    private String jskdmc;
    private String jskddh;
    private String gysdz;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setJskdmc(String jskdmc) {
        this.jskdmc = jskdmc;
    }

    public void setJskddh(String jskddh) {
        this.jskddh = jskddh;
    }

    public void setGysdz(String gysdz) {
        this.gysdz = gysdz;
    }
}
