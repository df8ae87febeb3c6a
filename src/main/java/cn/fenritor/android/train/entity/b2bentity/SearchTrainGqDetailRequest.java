package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks searchTrainGqDetail for one change order by its number.
 */
public class SearchTrainGqDetailRequest extends cn.fenritor.android.commonly.request.BaseRequest {
    /**
     * This is the only field added to BaseRequest. Set it before the request is sent.
     */
    private String gqdh;

    public String getGqdh() {
        return gqdh;
    }

    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }
}
