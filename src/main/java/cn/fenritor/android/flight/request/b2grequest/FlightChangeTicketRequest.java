package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeTicketSegmentInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;

import java.util.List;

/**
 * The change of flights of an order, for its cost (countChangeTicketCost) and for applying
 * (applyChangeTicket): the order, the new flights each with the flight it replaces, the
 * passengers, and the reason (voluntary "1" with sfzy).
 */
public class FlightChangeTicketRequest extends BaseRequest {
    private String ddbh;
    /**
     * Each hdjh element pairs a new flight with the one it replaces, as described above. The list
     * is kept by reference, so editing it after setHdjh changes this request too.
     */
    private List<FlightChangeTicketSegmentInfo> hdjh;
    private List<FlightOrderIsEndorseLegPassengerBean> cjrjh;
    private String sfzy;
    /**
     * gqyybh and gqyysm are independent Strings, and nothing here ties them to sfzy.
     */
    private String gqyybh;
    private String gqyysm;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public List<FlightChangeTicketSegmentInfo> getHdjh() {
        return hdjh;
    }

    public void setHdjh(List<FlightChangeTicketSegmentInfo> hdjh) {
        this.hdjh = hdjh;
    }

    public List<FlightOrderIsEndorseLegPassengerBean> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<FlightOrderIsEndorseLegPassengerBean> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public String getSfzy() {
        return sfzy;
    }

    public void setSfzy(String sfzy) {
        this.sfzy = sfzy;
    }

    public String getGqyybh() {
        return gqyybh;
    }

    public void setGqyybh(String gqyybh) {
        this.gqyybh = gqyybh;
    }

    public String getGqyysm() {
        return gqyysm;
    }

    public void setGqyysm(String gqyysm) {
        this.gqyysm = gqyysm;
    }
}
