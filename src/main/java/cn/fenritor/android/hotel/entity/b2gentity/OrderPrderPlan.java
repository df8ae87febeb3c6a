/*
 * Part of an order request: the room-type and rate-plan IDs of one chosen plan, plus the rooms and
 * guests booked under that plan.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 下单请求中的一个价格计划及其房间
 */
public class OrderPrderPlan implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fxid;// 房型ID
    private String jgjhid;// 价格计划ID
    /**
     * The room list is not created lazily, so it must be set before callers read it.
     */
    private ArrayList<RoomCheckinInfo> fjjh;// 房间及入住人

    public String getFxid() {
        return fxid;
    }

    public void setFxid(String fxid) {
        this.fxid = fxid;
    }

    public String getJgjhid() {
        return jgjhid;
    }

    public void setJgjhid(String jgjhid) {
        this.jgjhid = jgjhid;
    }

    public ArrayList<RoomCheckinInfo> getFjjh() {
        return fjjh;
    }

    public void setFjjh(ArrayList<RoomCheckinInfo> fjjh) {
        this.fjjh = fjjh;
    }

}
