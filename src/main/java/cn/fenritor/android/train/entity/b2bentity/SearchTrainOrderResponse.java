package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/**
 * Answer of searchTrainOrder: one page of train orders and the total count.
 */
public class SearchTrainOrderResponse extends cn.fenritor.android.commonly.response.BaseResponse {
    /**
     * total counts every matching order, while ddjh holds only this page. Compare total with the
     * orders loaded so far to tell whether more pages remain.
     */
    private int total;
    private List<TrainOrders> ddjh;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TrainOrders> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<TrainOrders> ddjh) {
        this.ddjh = ddjh;
    }
}
