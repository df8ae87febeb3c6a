package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.request.TrainRetrunTicketRequest;
import java.util.List;

public class TrainOrderResponse extends BaseResponse {
    private List<TrainRetrunTicketRequest> ddjh;

    public List<TrainRetrunTicketRequest> getDdjh() {
        return ddjh;
    }
}
