package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.ChangeNewTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeOriginalTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchTrainGqDetailResponse extends BaseResponse {
    private List<TrainInsuranceInfo> bxjh;
    private List ckjh;
    private TrainTravelInfo clxx;
    private String ddxx;
    private String jgxx;
    private Serializable orderInfo;
    private String xccxx;
    private String yccxx;

    public OrderDetailTravel formatTrainTravelInfo() {
        // GEN-STUB
        return null;
    }

    public ArrayList<TrainPassengerInfo> formateTrainPassengerInfo() {
        // GEN-STUB
        return null;
    }

    public List<TrainInsuranceInfo> getBxjh() {
        return bxjh;
    }

    public List getCkjh() {
        return ckjh;
    }

    public TrainTravelInfo getClxx() {
        return clxx;
    }

    public String getDdxx() {
        return ddxx;
    }

    public String getJgxx() {
        return jgxx;
    }

    public Serializable getOrderInfo() {
        return orderInfo;
    }

    public String getXccxx() {
        return xccxx;
    }

    public String getYccxx() {
        return yccxx;
    }

    public void setXccxx(String xccxx) {
        this.xccxx = xccxx;
    }

    public void setYccxx(String yccxx) {
        this.yccxx = yccxx;
    }
}
