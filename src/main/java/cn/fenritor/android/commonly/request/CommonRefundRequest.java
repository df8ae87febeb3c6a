package cn.fenritor.android.commonly.request;

/** A refund of a whole order (ddbh) with its reason tkyy; also asks for the reasons (ddbh only). */
public class CommonRefundRequest extends BaseRequest {
    private String ddbh;
    private String tkyy;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    /**
     * Leave tkyy unset when only asking for the reasons. A null field is left out of the XML.
     */
    public void setTkyy(String tkyy) {
        this.tkyy = tkyy;
    }
}
