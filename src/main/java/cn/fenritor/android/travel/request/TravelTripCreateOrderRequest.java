/*
 * Booking request filled only through setters. Nothing here checks the values, so counts, dates
 * and contacts go out exactly as callers set them.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.travel.entity.PassengerInfo;
import java.util.ArrayList;

/**
 * 旅游下单：线路、团期、成人儿童数、游客、联系人；企业版另有出行类型
 */
public class TravelTripCreateOrderRequest extends BaseRequest {
    private String xlbh;
    private String cfrq;
    /**
     * The counts are strings, and no code here ties them to the size of lkxxjh.
     */
    private String crrs;
    private String etrs;
    /**
     * Kept by reference: changing the caller's list after setLkxxjh changes this request too.
     */
    private ArrayList<PassengerInfo> lkxxjh;
    private String lxr;
    private String lxdh;
    private String dzyx;
    private String cllx;

    public void setXlbh(String xlbh) {
        this.xlbh = xlbh;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public void setCrrs(String crrs) {
        this.crrs = crrs;
    }

    public void setEtrs(String etrs) {
        this.etrs = etrs;
    }

    public void setLkxxjh(ArrayList<PassengerInfo> lkxxjh) {
        this.lkxxjh = lkxxjh;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setDzyx(String dzyx) {
        this.dzyx = dzyx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }
}
