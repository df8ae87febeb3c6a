package cn.fenritor.android.commonly.request;

/** queryTrainLxr: the passengers of a 12306 account (account gwzh, password gwmm DES-encoded). */
public class Query12306LxrRequest extends BaseRequest {
    private String gwzh;
    private String gwmm;

    public void setGwzh(String gwzh) {
        this.gwzh = gwzh;
    }

    /**
     * gwmm must already be DES-encoded, because this setter stores the value unchanged.
     */
    public void setGwmm(String gwmm) {
        this.gwmm = gwmm;
    }
}
