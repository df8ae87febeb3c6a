/*
 * Groups the parts of one change order's answer: a FlightGetChangeBaseInfo, two lists of the same
 * type FlightRefundNewAndOldHbInfo, the passenger list and orn. The two flight lists can be told
 * apart only by the field that holds them. Passing one list to the other's setter still compiles
 * but swaps what callers read. Setters keep the given lists, not copies.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightRefundNewAndOldHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeBaseInfo;

import java.util.List;

/**
 * Answer of getchangeOrderByNo: base info, the original flights (yhbjh), the new flights (xhbjh)
 * and the passengers. orn is not sent: the screen sets it to the number it asked for.
 */
public class FlightGetChangeOrderByNumRes extends BaseResponse {
    private String orn;
    private FlightGetChangeBaseInfo jbxx;
    private List<FlightRefundNewAndOldHbInfo> yhbjh;
    private List<FlightRefundNewAndOldHbInfo> xhbjh;
    /**
     * Each passenger entry is a FlightChangeOrderPassengerInfo. This list and both flight lists
     * stay null until set; nothing here replaces them with empty lists.
     */
    private List<FlightChangeOrderPassengerInfo> cjrjh;

    public String getOrn() {
        return orn;
    }

    public void setOrn(String orn) {
        this.orn = orn;
    }

    public FlightGetChangeBaseInfo getJbxx() {
        return jbxx;
    }

    public void setJbxx(FlightGetChangeBaseInfo jbxx) {
        this.jbxx = jbxx;
    }

    public List<FlightRefundNewAndOldHbInfo> getYhbjh() {
        return yhbjh;
    }

    public void setYhbjh(List<FlightRefundNewAndOldHbInfo> yhbjh) {
        this.yhbjh = yhbjh;
    }

    public List<FlightRefundNewAndOldHbInfo> getXhbjh() {
        return xhbjh;
    }

    public void setXhbjh(List<FlightRefundNewAndOldHbInfo> xhbjh) {
        this.xhbjh = xhbjh;
    }

    public List<FlightChangeOrderPassengerInfo> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<FlightChangeOrderPassengerInfo> cjrjh) {
        this.cjrjh = cjrjh;
    }
}
