package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainOrders;
import java.util.List;

/**
 * Answer of trainCreateOrder: the orders created (their numbers are polled with
 * searchTrainOrderDetail).
 */
public class TrainOrderResponse extends cn.fenritor.android.commonly.response.BaseResponse {
    /**
     * Null until set; one creation call can return several orders, each polled by its own number.
     */
    private List<TrainOrders> ddjh;

    public List<TrainOrders> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<TrainOrders> ddjh) {
        this.ddjh = ddjh;
    }
}
