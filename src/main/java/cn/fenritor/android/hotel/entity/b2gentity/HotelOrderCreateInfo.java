/*
 * Holds the number, status and amount of one order created by a booking. All three are unparsed
 * strings, and the class has only getters and setters.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

/**
 * 下单后返回的一个订单
 */
public class HotelOrderCreateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ddbh;// 订单编号
    private String ddzt;// 订单状态
    private String ddje;// 订单金额

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

}
