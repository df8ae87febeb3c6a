/*
 * Gathers one order's answer in eight fields. These are lists of FlightOrderDetailHbInfo,
 * FlightOrderDetailPassengerInfo, FlightPayInfo and FlightOrderPayInfo entries; single
 * FlightOrderDetailTravelInfo, FlightOrderDeliveryAndInvoiceInfo and FlightGetOrderBaseInfo
 * objects; and the string orn. Getters and setters only store and return values, and nothing is
 * checked or combined here. Each setter keeps the object it is given, so later changes to a passed
 * list show through.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import java.util.List;

/**
 * Answer of getOrderInfoByNo: base info, flights, passengers, price items to pay, delivery and
 * invoice, B2G travel info, payments. orn is not sent: the screen sets it to the number it asked
 * for.
 */
public class FlightGetOrderInfoByNoResponse extends BaseResponse {
    /**
     * Every list and object field stays null until its setter runs. An order without payments, for
     * example, gives null from getZfxxjh, not an empty list.
     */
    private List<FlightOrderDetailHbInfo> hbjh;
    private List<FlightOrderDetailPassengerInfo> cjrjh;
    private FlightOrderDetailTravelInfo clxx;
    private FlightOrderDeliveryAndInvoiceInfo fppsxx;
    private FlightGetOrderBaseInfo jbxx;
    /**
     * jgzcjh and zfxxjh hold different types, FlightPayInfo and FlightOrderPayInfo, so entries of
     * one cannot be put in the other.
     */
    private List<FlightPayInfo> jgzcjh;
    private String orn;
    private List<FlightOrderPayInfo> zfxxjh;

    public List<FlightOrderDetailPassengerInfo> getCjrjh() {
        return cjrjh;
    }

    public FlightOrderDetailTravelInfo getClxx() {
        return clxx;
    }

    public FlightOrderDeliveryAndInvoiceInfo getFppsxx() {
        return fppsxx;
    }

    public FlightGetOrderBaseInfo getJbxx() {
        return jbxx;
    }

    public List<FlightPayInfo> getJgzcjh() {
        return jgzcjh;
    }

    public String getOrn() {
        return orn;
    }

    public List<FlightOrderPayInfo> getZfxxjh() {
        return zfxxjh;
    }

    public void setOrn(String orn) {
        this.orn = orn;
    }

    public void setCjrjh(List<FlightOrderDetailPassengerInfo> cjrjh) {
        this.cjrjh = cjrjh;
    }

    public void setClxx(FlightOrderDetailTravelInfo clxx) {
        this.clxx = clxx;
    }

    public void setFppsxx(FlightOrderDeliveryAndInvoiceInfo fppsxx) {
        this.fppsxx = fppsxx;
    }

    public void setJbxx(FlightGetOrderBaseInfo jbxx) {
        this.jbxx = jbxx;
    }

    public void setJgzcjh(List<FlightPayInfo> jgzcjh) {
        this.jgzcjh = jgzcjh;
    }

    public void setZfxxjh(List<FlightOrderPayInfo> zfxxjh) {
        this.zfxxjh = zfxxjh;
    }

    public List<FlightOrderDetailHbInfo> getHbjh() {
        return hbjh;
    }

    public void setHbjh(List<FlightOrderDetailHbInfo> hbjh) {
        this.hbjh = hbjh;
    }
}
