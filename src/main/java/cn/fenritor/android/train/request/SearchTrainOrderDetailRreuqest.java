package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks searchTrainOrderDetail for one order by its number.
 */
public class SearchTrainOrderDetailRreuqest extends cn.fenritor.android.commonly.request.BaseRequest {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
