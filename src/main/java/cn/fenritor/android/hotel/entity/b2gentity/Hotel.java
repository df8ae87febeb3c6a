/*
 * Carries one hotel from a list result together with its room types. The user's rate-plan picks
 * are kept only in the choose flag of each RoomRatePlan inside rms. getChooseRms and
 * getCanChooseHotelRoom filter rms through HotelRoom.getChoosedRp and getCanChoosedRp, and
 * cleanAllChoose resets every flag. Any holder of the same rms therefore sees the same selection.
 * All three methods accept a null rms and null entries.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店列表中的一家酒店；房型列表加载后 rms 保存它的房型，用户选中的价格计划在房型中标记。
 */
public class Hotel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String jdid;// 酒店ID
    private String jdzwmc;// 酒店中文名称
    private String xj;// 星级代码
    private String xjmc;// 星级名称
    private String zdj;// 最低价
    private String jddz;// 酒店地址
    private String jddh;// 酒店电话
    private String sqmc;// 所在商圈
    private String tpdz;// 图片地址
    private String jl;// 距离（公里）
    private String pf;// 评分
    private String xyid;// 协议ID
    /**
     * The coordinates are primitive doubles, so an unset hotel reads as 0.0, 0.0 rather than null.
     */
    private double bdjd;// 百度经度
    private double bdwd;// 百度纬度
    /**
     * Null until set; the selection helpers below treat a null list as empty.
     */
    private ArrayList<HotelRoom> rms;// 房型列表

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getJdzwmc() {
        return jdzwmc;
    }

    public void setJdzwmc(String jdzwmc) {
        this.jdzwmc = jdzwmc;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getXjmc() {
        return xjmc;
    }

    public void setXjmc(String xjmc) {
        this.xjmc = xjmc;
    }

    public String getZdj() {
        return zdj;
    }

    public void setZdj(String zdj) {
        this.zdj = zdj;
    }

    public String getJddz() {
        return jddz;
    }

    public void setJddz(String jddz) {
        this.jddz = jddz;
    }

    public String getJddh() {
        return jddh;
    }

    public void setJddh(String jddh) {
        this.jddh = jddh;
    }

    public String getSqmc() {
        return sqmc;
    }

    public void setSqmc(String sqmc) {
        this.sqmc = sqmc;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getXyid() {
        return xyid;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

    public double getBdjd() {
        return bdjd;
    }

    public void setBdjd(double bdjd) {
        this.bdjd = bdjd;
    }

    public double getBdwd() {
        return bdwd;
    }

    public void setBdwd(double bdwd) {
        this.bdwd = bdwd;
    }

    public ArrayList<HotelRoom> getRms() {
        return rms;
    }

    public void setRms(ArrayList<HotelRoom> rms) {
        this.rms = rms;
    }

    /**
     * 已选择的房型：房型列表中至少有一个价格计划被选中的房型，按房型列表的顺序。每次调用返回一个新的列表。
     */
    public ArrayList<HotelRoom> getChooseRms() {
        // Example: rms = [A with chosen plan p1, B with none, null] gives [A]. The rooms are the
        // same objects as in rms, so a change to one of them changes the hotel.
        ArrayList<HotelRoom> result = new ArrayList<HotelRoom>();
        if (rms != null) {
            for (HotelRoom room : rms) {
                if (room != null && !room.getChoosedRp().isEmpty()) {
                    result.add(room);
                }
            }
        }
        return result;
    }

    /**
     * 还能选择的房型：有未选中且未满房的价格计划的房型
     */
    public ArrayList<HotelRoom> getCanChooseHotelRoom() {
        // A room qualifies only if at least one plan is neither chosen nor in room state "2". A
        // room whose plans are all chosen or all full drops out.
        ArrayList<HotelRoom> result = new ArrayList<HotelRoom>();
        if (rms != null) {
            for (HotelRoom room : rms) {
                if (room != null && !room.getCanChoosedRp().isEmpty()) {
                    result.add(room);
                }
            }
        }
        return result;
    }

    /**
     * 取消所有价格计划的选中
     */
    public void cleanAllChoose() {
        // Only the flags are cleared and rms keeps all its rooms and plans, so getChooseRms
        // returns an empty list afterwards.
        if (rms != null) {
            for (HotelRoom room : rms) {
                if (room != null && room.getJgjhlb() != null) {
                    for (RoomRatePlan plan : room.getJgjhlb()) {
                        if (plan != null) {
                            plan.setChoose(false);
                        }
                    }
                }
            }
        }
    }
}
