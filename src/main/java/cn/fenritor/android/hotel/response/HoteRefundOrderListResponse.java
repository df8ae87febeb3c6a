package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HoteRefundOrder;
import java.util.ArrayList;

public class HoteRefundOrderListResponse extends BaseResponse {
    private ArrayList<HoteRefundOrder> ddjh;
    private int total;

    public ArrayList<HoteRefundOrder> getDdjh() {
        return ddjh;
    }

    public int getTotal() {
        return total;
    }
}
