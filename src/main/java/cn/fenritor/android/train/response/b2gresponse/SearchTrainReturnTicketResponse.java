package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainReturn;
import java.util.List;

public class SearchTrainReturnTicketResponse extends BaseResponse {
    private List<TrainReturn> ddjh;
    private int total;

    public List<TrainReturn> getDdjh() {
        return ddjh;
    }

    public int getTotal() {
        return total;
    }
}
