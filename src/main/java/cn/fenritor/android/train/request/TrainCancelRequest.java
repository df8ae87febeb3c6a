package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks trainCancel to cancel an order (number and the version the screen showed).
 */
public class TrainCancelRequest extends cn.fenritor.android.commonly.request.BaseRequest {
    private String ddbh;
    /**
     * version is the version the screen showed when the cancel was asked for.
     */
    private String version;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
