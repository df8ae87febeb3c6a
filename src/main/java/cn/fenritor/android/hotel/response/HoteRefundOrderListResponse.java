/*
 * Returns a list of refund slips and their total count; unlike the order list, the count field
 * here is named total.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HoteRefundOrder;
import java.util.ArrayList;

/**
 * 退房订单列表
 */
public class HoteRefundOrderListResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private ArrayList<HoteRefundOrder> ddjh;// 退单
    /**
     * An int, so it reads 0 when never set instead of null.
     */
    private int total;// 退单总数

    public ArrayList<HoteRefundOrder> getDdjh() {
        return ddjh;
    }

    public void setDdjh(ArrayList<HoteRefundOrder> ddjh) {
        this.ddjh = ddjh;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
