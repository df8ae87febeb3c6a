package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.pay.entity.OrderInfo;

import java.io.Serializable;

/**
 * An item of a flight order to pay: order number, amount, order type (01001 domestic, 02001
 * international) and product number.
 */
public class FlightPayInfo implements Serializable {
    private String ddbh;
    private String ddje;
    private String ddlx;
    private String cpbh;

    /** The item as the pay screen takes it. */
    public OrderInfo changeToOrderInfo() {
        // Builds a new OrderInfo on each call from the four fields as they are. ddlx must already
        // be a type code such as 01001 or 02001, since no mapping is done here.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setDdbh(ddbh);
        orderInfo.setDdje(ddje);
        orderInfo.setDdlx(ddlx);
        orderInfo.setCpbh(cpbh);
        return orderInfo;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }
}
