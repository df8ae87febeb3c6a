/*
 * Request carrying only the check-in date rzrq, used to query the available arrival time slots.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询到店时间段
 */
public class ArriveTimeRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String rzrq;// 入住日期

    public String getRzrq() {
        return rzrq;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }

}
