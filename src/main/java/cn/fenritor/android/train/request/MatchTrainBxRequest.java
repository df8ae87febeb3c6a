package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;
import java.util.ArrayList;

public class MatchTrainBxRequest extends BaseRequest {
    private String cfsj;
    private String cllx;
    private ArrayList<TrainTicketPriceInfo> pjjh;
    private String ywlx;

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setPjjh(ArrayList<TrainTicketPriceInfo> pjjh) {
        this.pjjh = pjjh;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }
}
