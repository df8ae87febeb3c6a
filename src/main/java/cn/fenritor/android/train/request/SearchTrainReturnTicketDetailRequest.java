package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks searchTrainReturnTicketDetail for one refund order by its number.
 */
public class SearchTrainReturnTicketDetailRequest extends cn.fenritor.android.commonly.request.BaseRequest {
    private String tpdh;

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }
}
