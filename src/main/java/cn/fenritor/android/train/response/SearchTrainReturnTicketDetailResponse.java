/*
 * Holds the sections of one refund-order answer, with tkxx for the refund amounts and ccxx for the
 * train. formatTrainTravelInfo is its only derived view: it reads clxx and ckjh as they stand when
 * called and returns travel data only when clxx has a non-blank cllx, otherwise null. No method
 * changes a field, so the answer can be read many times.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.ReturnPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainReturnFeeInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainReturnOrderInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of searchTrainReturnTicketDetail (a refund order).
 */
public class SearchTrainReturnTicketDetailResponse extends cn.fenritor.android.commonly.response.BaseResponse {
    private TrainReturnOrderInfo ddxx;
    private TrainReturnFeeInfo jgxx;
    private TrainNumberInfo ccxx;
    /**
     * Read by formatTrainTravelInfo for passenger names; a null list there gives an empty contact
     * list, not an error.
     */
    private ArrayList<ReturnPassengerInfo> ckjh;
    private List<TrainInsuranceInfo> bxjh;
    private TrainTravelInfo clxx;
    private TrainCreateOrderRequest lxrxx;
    /**
     * Held for callers only; no method in this class reads it.
     */
    private ReturnPriceInfo tkxx;

    public TrainReturnOrderInfo getDdxx() {
        return ddxx;
    }

    public void setDdxx(TrainReturnOrderInfo ddxx) {
        this.ddxx = ddxx;
    }

    public TrainReturnFeeInfo getJgxx() {
        return jgxx;
    }

    public void setJgxx(TrainReturnFeeInfo jgxx) {
        this.jgxx = jgxx;
    }

    public TrainNumberInfo getCcxx() {
        return ccxx;
    }

    public void setCcxx(TrainNumberInfo ccxx) {
        this.ccxx = ccxx;
    }

    public ArrayList<ReturnPassengerInfo> getCkjh() {
        return ckjh;
    }

    public void setCkjh(ArrayList<ReturnPassengerInfo> ckjh) {
        this.ckjh = ckjh;
    }

    public List<TrainInsuranceInfo> getBxjh() {
        return bxjh;
    }

    public void setBxjh(List<TrainInsuranceInfo> bxjh) {
        this.bxjh = bxjh;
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

    public ReturnPriceInfo getTkxx() {
        return tkxx;
    }

    public void setTkxx(ReturnPriceInfo tkxx) {
        this.tkxx = tkxx;
    }

    /**
     * Travel data shown by the order detail frame for business-travel orders (B2G: purpose,
     * approval form, project, passengers); null for an order without a travel type.
     */
    public OrderDetailTravel formatTrainTravelInfo() {
        // The checks run left to right, so trim is reached only for a non-null cllx; a cllx made
        // of spaces also returns null.
        if (clxx == null || clxx.getCllx() == null || clxx.getCllx().trim().isEmpty()) {
            return null;
        }
        OrderDetailTravel travel = new OrderDetailTravel();
        travel.setClsx(clxx.getCxsx());
        travel.setQysph(clxx.getCxsqdh());
        travel.setXmmc(clxx.getXmmc());
        travel.setWbyy(clxx.getWbyy());
        // Built and set even when ckjh is null, so the returned object always has a datas list,
        // empty when there are no passengers.
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        if (ckjh != null) {
            for (ReturnPassengerInfo item : ckjh) {
                Contact contact = new Contact();
                // Only the name is copied; unlike the change detail answer, no employee id is set
                // on the contact.
                contact.setName(item.getCkmc());
                contacts.add(contact);
            }
        }
        travel.setDatas(contacts);
        return travel;
    }
}
