/*
 * Carries the single refund-slip number used to ask for one refund slip's details; all other
 * request fields come from BaseRequest.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询退房单详情
 */
public class HoteRefundOrderInfoRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String tddh;// 退单号

    public String getTddh() {
        return tddh;
    }

    public void setTddh(String tddh) {
        this.tddh = tddh;
    }

}
