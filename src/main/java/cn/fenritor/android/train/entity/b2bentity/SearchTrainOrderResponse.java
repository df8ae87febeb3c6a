package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

public class SearchTrainOrderResponse extends BaseResponse {
    private List<TrainOrders> ddjh;
    private int total;

    public List<TrainOrders> getDdjh() {
        return ddjh;
    }

    public int getTotal() {
        return total;
    }
}
