/*
 * Request holding ddbh and an int version; a version never set reads 0, which cannot be told apart
 * from an explicit 0.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaCancelOrderRequest extends BaseRequest {
    private String ddbh;
    private int version;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
