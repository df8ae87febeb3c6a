/*
 * Request carrying only ddbh, a field name VisaOrderDetailResponse also holds.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaOrderDetailRequest extends BaseRequest {
    private String ddbh;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
