package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderd;
import java.util.List;

/**
 * Answer of againStanderdTrainTicket: the travellers that break the travel standard and the
 * control mode (gkfs 1 warn, 2 forbid).
 */
public class AgainStanderdTrainTicketResponse extends cn.fenritor.android.commonly.response.BaseResponse {
    /**
     * Kept as text: compare with "1" or "2" as strings; any other value matches neither mode.
     */
    private String gkfs;
    /**
     * Null until set; check before reading.
     */
    private List<AgainStanderd> wbxxjh;

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

    public List<AgainStanderd> getWbxxjh() {
        return wbxxjh;
    }

    public void setWbxxjh(List<AgainStanderd> wbxxjh) {
        this.wbxxjh = wbxxjh;
    }
}
