/*
 * Request carrying only the order number ddbh, used to fetch one hotel order's details.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询酒店订单详情
 */
public class HoteOrderInfoRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String ddbh;// 订单编号

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

}
