/*
 * Asks for one hotel's room types and rate plans for a stay. The hotel, dates, agreement ID and
 * travel type use the same field names as HotelOrderCreateRequest, so the chosen values map one to
 * one onto the booking request.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询酒店房型及价格计划
 */
public class RoomListRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String jdid;// 酒店ID
    /**
     * Dates are strings with no format check here.
     */
    private String rzrq;// 入住日期
    private String ldrq;// 离店日期
    private String xyid;// 协议ID
    private String cllx;// 差旅类型：1因公，2因私

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getRzrq() {
        return rzrq;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }

    public String getLdrq() {
        return ldrq;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    public String getXyid() {
        return xyid;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

}
