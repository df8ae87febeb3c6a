/*
 * Request bean adding three set-only strings (tphz, tplb, tpsj) to the fields BaseRequest.toXML
 * writes.
 */
package cn.fenritor.android.commonly.request;

public class UploadPhotoRequest extends BaseRequest {
    private String tphz;
    private String tplb;
    private String tpsj;

    public void setTphz(String tphz) {
        this.tphz = tphz;
    }

    public void setTplb(String tplb) {
        this.tplb = tplb;
    }

    public void setTpsj(String tpsj) {
        this.tpsj = tpsj;
    }
}
