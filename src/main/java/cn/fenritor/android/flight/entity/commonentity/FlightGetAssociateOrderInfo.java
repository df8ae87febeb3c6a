package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.pay.entity.OrderInfo;

import java.io.Serializable;

/**
 * An order linked to a flight order (e.g. its return order, or an insurance or hotel booked with
 * it) that can be paid together with it: number, type and its name, amount, product number and
 * whether it is chosen for payment.
 */
public class FlightGetAssociateOrderInfo implements Serializable {
    private String ddbh;
    private String ddlx;
    private String ddlxmc;
    private String ddje;
    private String cpbh;
    /**
     * Starts chosen (true), so an associate order is paid along with the main one unless it is
     * unchecked.
     */
    private boolean ischeck = true;

    /**
     * Copies only number, type, amount and product number. ddlxmc and ischeck are not carried, so
     * unchosen orders must be left out before converting.
     */
    public OrderInfo changeToOrderInfo() {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setDdbh(ddbh);
        orderInfo.setDdlx(ddlx);
        orderInfo.setDdje(ddje);
        orderInfo.setCpbh(cpbh);
        return orderInfo;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getDdlxmc() {
        return ddlxmc;
    }

    public void setDdlxmc(String ddlxmc) {
        this.ddlxmc = ddlxmc;
    }

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
