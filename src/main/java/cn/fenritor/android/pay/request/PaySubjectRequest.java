package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.pay.entity.OrderInfo;
import java.util.ArrayList;

/** 查询支付主体: the orders to pay (none for a recharge) and, B2G, the trip kind. */
public class PaySubjectRequest extends BaseRequest {
    private String czlx;
    private ArrayList<OrderInfo> ddlist;
    private String cllx;

    /** B2G only: the trip kind, 1 因公 (the default) or 2 因私; B2C sends none. */
    public void formatB2GCLLX(String cllx) {
        // This is the same rule as PayRequest.formatB2GCLLX. Under B2G anything but "2" becomes
        // "1", and outside B2G it is null.
        this.cllx = "B2G".equals(VeApplication.getAppTravelType()) ? ("2".equals(cllx) ? "2" : "1") : null;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setDdlist(ArrayList<OrderInfo> ddlist) {
        this.ddlist = ddlist;
    }
}
