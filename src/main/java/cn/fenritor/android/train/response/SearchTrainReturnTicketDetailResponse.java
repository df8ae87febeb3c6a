package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.ReturnPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import java.util.List;

public class SearchTrainReturnTicketDetailResponse extends BaseResponse {
    private List<TrainInsuranceInfo> bxjh;
    private TrainNumberInfo ccxx;
    private List<ReturnPassengerInfo> ckjh;
    private TrainTravelInfo clxx;
    private String ddxx;
    private String jgxx;
    private TrainCreateOrderRequest lxrxx;
    private ReturnPriceInfo tkxx;

    public OrderDetailTravel formatTrainTravelInfo() {
        // GEN-STUB
        return null;
    }

    public List<TrainInsuranceInfo> getBxjh() {
        return bxjh;
    }

    public TrainNumberInfo getCcxx() {
        return ccxx;
    }

    public List<ReturnPassengerInfo> getCkjh() {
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

    public TrainCreateOrderRequest getLxrxx() {
        return lxrxx;
    }

    public ReturnPriceInfo getTkxx() {
        return tkxx;
    }
}
