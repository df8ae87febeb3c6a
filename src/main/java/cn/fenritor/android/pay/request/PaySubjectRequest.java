package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.pay.entity.OrderInfo;
import java.util.ArrayList;

public class PaySubjectRequest extends BaseRequest {
    private String czlx;
    private ArrayList<OrderInfo> ddlist;

    public void formatB2GCLLX(String p0) {
        // GEN-STUB
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setDdlist(ArrayList<OrderInfo> ddlist) {
        this.ddlist = ddlist;
    }
}
