package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderdTrainTicket;
import java.util.ArrayList;

public class AgainStanderdTrainTicketRequest extends BaseRequest {
    private ArrayList<AgainStanderdTrainTicket> cxrjh;
    private String ywcs;

    public void setCxrjh(ArrayList<AgainStanderdTrainTicket> cxrjh) {
        this.cxrjh = cxrjh;
    }

    public void setYwcs(String ywcs) {
        this.ywcs = ywcs;
    }
}
