package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import java.util.ArrayList;

public class MatchTrainBxResponse extends BaseResponse {
    private String bxfs;
    private String bxid;
    private ArrayList<MatchTrainBxPriceInfo> fyjh;

    public void getBdbx() {
        // GEN-STUB
    }

    public String getBxfs() {
        return bxfs;
    }

    public String getBxid() {
        return bxid;
    }

    public ArrayList<MatchTrainBxPriceInfo> getFyjh() {
        return fyjh;
    }
}
