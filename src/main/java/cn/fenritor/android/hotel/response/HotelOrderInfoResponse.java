package cn.fenritor.android.hotel.response;

import android.os.Bundle;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import java.util.List;

public class HotelOrderInfoResponse extends BaseResponse {
    private String arriveTime;
    private Bundle ddbh;
    private String fjsl;
    private OrderDetailDistribution fppsxx;
    private Bundle fxmc;
    private String jdmc;
    private String jys;
    private String ldrq;
    private List<RatePrice> mrjgjh;
    private boolean qxgz;
    private String rzrq;
    private String sfhz;
    private String showDDZW;
    private String totalPrice;
    private OrderDetailTravel travelInfos;
    private String vipzt;
    private String ydsj;
    private String zflx;

    public Bundle formatShowData() {
        // GEN-STUB
        return null;
    }

    public String fromatHint() {
        // GEN-STUB
        return null;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void getBxxz() {
        // GEN-STUB
    }

    public Bundle getDdbh() {
        return ddbh;
    }

    public String getFjsl() {
        return fjsl;
    }

    public OrderDetailDistribution getFppsxx() {
        return fppsxx;
    }

    public Bundle getFxmc() {
        return fxmc;
    }

    public String getJdmc() {
        return jdmc;
    }

    public String getJys() {
        return jys;
    }

    public String getLdrq() {
        return ldrq;
    }

    public List<RatePrice> getMrjgjh() {
        return mrjgjh;
    }

    public boolean getQxgz() {
        return qxgz;
    }

    public String getRzrq() {
        return rzrq;
    }

    public void getSfdb() {
        // GEN-STUB
    }

    public String getSfhz() {
        return sfhz;
    }

    public String getShowDDZW() {
        return showDDZW;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public OrderDetailTravel getTravelInfos() {
        return travelInfos;
    }

    public String getVipzt() {
        return vipzt;
    }

    public String getYdsj() {
        return ydsj;
    }

    public String getZflx() {
        return zflx;
    }
}
