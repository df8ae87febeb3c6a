package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import java.util.ArrayList;

public class TrainListResponse extends BaseResponse {
    private ArrayList<TrainCcdx> ccjh;

    public ArrayList<TrainCcdx> doScreen(ArrayList<SCreenGroupItem> p0, boolean p1) {
        // GEN-STUB
        return null;
    }

    public ArrayList<TrainCcdx> getCcjh() {
        return ccjh;
    }
}
