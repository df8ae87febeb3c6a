/*
 * Identifies the hotel order to cancel and carries the cancel reason both as a code and as free
 * text.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 取消酒店订单
 */
public class OrderCancelRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String ddbh;// 订单编号
    /**
     * The code and the text are separate fields and nothing here ties one to the other, so each
     * must be set on its own.
     */
    private String qxyybh;// 取消原因编号
    private String qxyyms;// 取消原因描述

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getQxyybh() {
        return qxyybh;
    }

    public void setQxyybh(String qxyybh) {
        this.qxyybh = qxyybh;
    }

    public String getQxyyms() {
        return qxyyms;
    }

    public void setQxyyms(String qxyyms) {
        this.qxyyms = qxyyms;
    }

}
