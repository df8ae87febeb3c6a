/*
 * Request bean adding set-only bxbh and cplx to the XML from BaseRequest.toXML.
 */
package cn.fenritor.android.commonly.request;

public class CommonInsuranceRequest extends BaseRequest {
    private String bxbh;
    private String cplx;

    public void setBxbh(String bxbh) {
        this.bxbh = bxbh;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }
}
