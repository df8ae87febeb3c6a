/*
 * Groups what is known about one train order: the order header, train, passenger list, travel
 * data, contact, payment and insurance, each a separate object with its own getter and setter.
 * getOrderInfo reads only the header and turns it into the list the pay screen takes, so the other
 * parts may be absent when paying.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of searchTrainOrderDetail, also passed between the order screens: version, order part,
 * train, passengers, travel data, contact (lxr, lxsj, lxyx), payment and insurance.
 */
public class TrainOrder extends cn.fenritor.android.commonly.response.BaseResponse {
    private String version;
    private TrainDddxBen ddxx;
    private TrainNumberInfo ccxx;
    /**
     * Passengers are declared as ArrayList rather than List, so callers of the setter must pass
     * that concrete type.
     */
    private ArrayList<TrainPassengerInfo> ckjh;
    private TrainTravelInfo clxx;
    /**
     * Contact data reuses the TrainCreateOrderRequest type rather than a class of its own.
     */
    private TrainCreateOrderRequest lxrxx;
    private TrainPayInfo zfxx;
    private List<TrainInsuranceInfo> bxjh;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public TrainDddxBen getDdxx() {
        return ddxx;
    }

    public void setDdxx(TrainDddxBen ddxx) {
        this.ddxx = ddxx;
    }

    public TrainNumberInfo getCcxx() {
        return ccxx;
    }

    public void setCcxx(TrainNumberInfo ccxx) {
        this.ccxx = ccxx;
    }

    public ArrayList<TrainPassengerInfo> getCkjh() {
        return ckjh;
    }

    public void setCkjh(ArrayList<TrainPassengerInfo> ckjh) {
        this.ckjh = ckjh;
    }

    public TrainTravelInfo getClxx() {
        return clxx;
    }

    public void setClxx(TrainTravelInfo clxx) {
        this.clxx = clxx;
    }

    public TrainCreateOrderRequest getLxrxx() {
        return lxrxx;
    }

    public void setLxrxx(TrainCreateOrderRequest lxrxx) {
        this.lxrxx = lxrxx;
    }

    public TrainPayInfo getZfxx() {
        return zfxx;
    }

    public void setZfxx(TrainPayInfo zfxx) {
        this.zfxx = zfxx;
    }

    public List<TrainInsuranceInfo> getBxjh() {
        return bxjh;
    }

    public void setBxjh(List<TrainInsuranceInfo> bxjh) {
        this.bxjh = bxjh;
    }

    /**
     * The order as the pay screen takes it (WXPayEntryActivity "OrderInfos"): number, total and
     * the train order type 06001.
     */
    public ArrayList<OrderInfo> getOrderInfo() {
        // A new list is built on each call, so changing it does not affect this order.
        ArrayList<OrderInfo> infos = new ArrayList<OrderInfo>();
        // Without an order header the list stays empty, rather than holding an entry with a null
        // number and amount.
        if (ddxx != null) {
            OrderInfo info = new OrderInfo();
            info.setDdbh(ddxx.getDdbh());
            // The amount is the header's total text copied as is: a header with ddbh X and ddzj
            // 120.5 yields one entry with number X, amount 120.5 and type 06001.
            info.setDdje(ddxx.getDdzj());
            info.setDdlx("06001");
            infos.add(info);
        }
        return infos;
    }
}
