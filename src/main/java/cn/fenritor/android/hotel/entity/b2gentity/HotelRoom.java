/*
 * Holds one room type and its rate plans, and answers selection questions from each plan's choose
 * flag and room state. The plan-list getter creates and stores an empty list on first use, so the
 * filters here and Hotel's helpers never meet a null list. Each filter returns a new list holding
 * the same plan objects.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个房型及其价格计划
 */
public class HotelRoom implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fxid;// 房型ID
    private String fxmc;// 房型名称
    private String fxzt;// 房型图片
    private double fxzdj;// 房型最低价
    private String mj;// 面积、床型等说明
    private int tjrs;// 每间可入住人数
    private ArrayList<RoomRatePlan> jgjhlb;// 价格计划列表

    public String getFxid() {
        return fxid;
    }

    public void setFxid(String fxid) {
        this.fxid = fxid;
    }

    public String getFxmc() {
        return fxmc;
    }

    public void setFxmc(String fxmc) {
        this.fxmc = fxmc;
    }

    public String getFxzt() {
        return fxzt;
    }

    public void setFxzt(String fxzt) {
        this.fxzt = fxzt;
    }

    public double getFxzdj() {
        return fxzdj;
    }

    public void setFxzdj(double fxzdj) {
        this.fxzdj = fxzdj;
    }

    public String getMj() {
        return mj;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    /**
     * 每间可入住人数，没有给出时按 1 人计
     */
    public int getTjrs() {
        // A value of 0 or below, including the unset default, becomes 1, so callers never get zero
        // guests per room.
        return tjrs > 0 ? tjrs : 1;
    }

    public void setTjrs(int tjrs) {
        this.tjrs = tjrs;
    }

    public ArrayList<RoomRatePlan> getJgjhlb() {
        // The empty list is stored lazily, so items added to the returned list stay in this room.
        if (jgjhlb == null) {
            jgjhlb = new ArrayList<RoomRatePlan>();
        }
        return jgjhlb;
    }

    public void setJgjhlb(ArrayList<RoomRatePlan> jgjhlb) {
        this.jgjhlb = jgjhlb;
    }

    /**
     * 已选中的价格计划
     */
    public ArrayList<RoomRatePlan> getChoosedRp() {
        ArrayList<RoomRatePlan> result = new ArrayList<RoomRatePlan>();
        for (RoomRatePlan plan : getJgjhlb()) {
            if (plan != null && plan.isChoose()) {
                result.add(plan);
            }
        }
        return result;
    }

    /**
     * 还可以选择的价格计划：未选中且不是满房（房态 2）
     */
    public ArrayList<RoomRatePlan> getCanChoosedRp() {
        ArrayList<RoomRatePlan> result = new ArrayList<RoomRatePlan>();
        for (RoomRatePlan plan : getJgjhlb()) {
            if (plan != null && !plan.isChoose() && !"2".equals(plan.getSrft())) {
                result.add(plan);
            }
        }
        return result;
    }

    /**
     * 所有价格计划都满房时为满房
     */
    public boolean isFullRoom() {
        // An empty plan list returns true, so a room with no plans counts as full. Null plans are
        // skipped, so a list holding only nulls is full as well.
        for (RoomRatePlan plan : getJgjhlb()) {
            if (plan != null && !"2".equals(plan.getSrft())) {
                return false;
            }
        }
        return true;
    }
}
