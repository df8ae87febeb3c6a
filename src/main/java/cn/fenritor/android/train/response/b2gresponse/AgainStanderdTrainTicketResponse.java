package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderd;
import java.util.List;

public class AgainStanderdTrainTicketResponse extends BaseResponse {
    private String gkfs;
    private List<AgainStanderd> wbxxjh;

    public String getGkfs() {
        return gkfs;
    }

    public List<AgainStanderd> getWbxxjh() {
        return wbxxjh;
    }
}
