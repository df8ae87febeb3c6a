/*
 * Names an order, a reason and the rooms for a refund. Per its class comment, the same object also
 * serves the refund-amount query.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import java.util.ArrayList;

/**
 * 申请退房（refundOrder）及查询退款金额（getHoteRefundPrice）
 */
public class HotelRefundOrderRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String ddbh;// 订单编号
    private String tfyy;// 退房原因
    /**
     * The whole room list is carried. Per the field comment, only rooms whose sftf is 1 are
     * refunded, so the other rooms can stay in the list.
     */
    private ArrayList<RoomCheckinInfo> fjjh;// 退房的房间，sftf 为 1 的房间退订

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getTfyy() {
        return tfyy;
    }

    public void setTfyy(String tfyy) {
        this.tfyy = tfyy;
    }

    public ArrayList<RoomCheckinInfo> getFjjh() {
        return fjjh;
    }

    public void setFjjh(ArrayList<RoomCheckinInfo> fjjh) {
        this.fjjh = fjjh;
    }

}
