/*
 * Request bean adding set-only ddbh and ddlx to the XML from BaseRequest.toXML.
 */
package cn.fenritor.android.commonly.request;

public class OrderDetailInsuranceRequest extends BaseRequest {
    private String ddbh;
    private String ddlx;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }
}
