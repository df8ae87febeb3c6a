/*
 * Holds the sections of one change-order answer and turns them into the shapes other screens take.
 * formateTrainPassengerInfo maps ckjh into TrainPassengerInfo rows, formatTrainTravelInfo builds
 * travel data from clxx and ckjh, and getOrderInfo turns ddxx and jgxx into pay entries. Each of
 * the three reads the fields as they stand when it is called, so the setters must run first; none
 * of them changes any field.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeNewTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeOriginalTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangePassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainEndorseFeeInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainEndorseOrderInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainPayInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of searchTrainGqDetail (a change order), also built on the device by
 * TrainLogic.formatGqInfo to show a change before it is applied for.
 */
public class SearchTrainGqDetailResponse extends cn.fenritor.android.commonly.response.BaseResponse {
    private TrainEndorseOrderInfo ddxx;
    private TrainEndorseFeeInfo jgxx;
    private ChangeOriginalTrainNumberInfo yccxx;
    private ChangeNewTrainNumberInfo xccxx;
    /**
     * Read by both formateTrainPassengerInfo and formatTrainTravelInfo; when it is null both still
     * work and give an empty passenger list.
     */
    private ArrayList<ChangePassengerInfo> ckjh;
    private List<TrainInsuranceInfo> bxjh;
    private TrainTravelInfo clxx;
    private TrainCreateOrderRequest lxrxx;
    private TrainPayInfo zfxx;

    public TrainEndorseOrderInfo getDdxx() {
        return ddxx;
    }

    public void setDdxx(TrainEndorseOrderInfo ddxx) {
        this.ddxx = ddxx;
    }

    public TrainEndorseFeeInfo getJgxx() {
        return jgxx;
    }

    public void setJgxx(TrainEndorseFeeInfo jgxx) {
        this.jgxx = jgxx;
    }

    public ChangeOriginalTrainNumberInfo getYccxx() {
        return yccxx;
    }

    public void setYccxx(ChangeOriginalTrainNumberInfo yccxx) {
        this.yccxx = yccxx;
    }

    public ChangeNewTrainNumberInfo getXccxx() {
        return xccxx;
    }

    public void setXccxx(ChangeNewTrainNumberInfo xccxx) {
        this.xccxx = xccxx;
    }

    public ArrayList<ChangePassengerInfo> getCkjh() {
        return ckjh;
    }

    public void setCkjh(ArrayList<ChangePassengerInfo> ckjh) {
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

    public TrainPayInfo getZfxx() {
        return zfxx;
    }

    public void setZfxx(TrainPayInfo zfxx) {
        this.zfxx = zfxx;
    }

    /**
     * The passengers as the refund screen (TrainReturnAndEndorseActivity TYPE 2) lists them: the
     * new seat, ticket type and price of each changed ticket.
     */
    public ArrayList<TrainPassengerInfo> formateTrainPassengerInfo() {
        // A new list is built on every call, so the caller gets an empty list rather than null
        // when ckjh is null, and edits to the result never reach ckjh.
        ArrayList<TrainPassengerInfo> result = new ArrayList<TrainPassengerInfo>();
        if (ckjh != null) {
            for (ChangePassengerInfo item : ckjh) {
                TrainPassengerInfo info = new TrainPassengerInfo();
                // getCkid feeds setClkid; the two names differ, so a rename on either side must
                // keep this pairing.
                info.setClkid(item.getCkid());
                info.setCkmc(item.getCkmc());
                // Only ticket type, seat name, seat number and price (setDrpj) take the x-prefixed
                // getters; every other field copies the getter of the same name.
                info.setCplx(item.getXcplx());
                info.setZjlx(item.getZjlx());
                info.setZjhm(item.getZjhm());
                info.setZwmc(item.getXzwmc());
                info.setZwbh(item.getXzwbh());
                info.setCbzxmc(item.getCbzxmc());
                info.setCpbh(item.getCpbh());
                info.setDrpj(item.getXpj());
                info.setSfyt(item.getSfyt());
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Travel data shown by the order detail frame for business-travel orders (B2G: purpose,
     * approval form, project, passengers); null for an order without a travel type.
     */
    public OrderDetailTravel formatTrainTravelInfo() {
        // The null checks run left to right, so trim is reached only for a non-null cllx; a cllx
        // of only spaces also counts as missing and gives null.
        if (clxx == null || clxx.getCllx() == null || clxx.getCllx().trim().isEmpty()) {
            return null;
        }
        OrderDetailTravel travel = new OrderDetailTravel();
        travel.setClsx(clxx.getCxsx());
        travel.setQysph(clxx.getCxsqdh());
        travel.setXmmc(clxx.getXmmc());
        travel.setWbyy(clxx.getWbyy());
        // The contact list is created and set even when ckjh is null, so a returned travel object
        // always has a non-null, possibly empty, datas list.
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        if (ckjh != null) {
            for (ChangePassengerInfo item : ckjh) {
                Contact contact = new Contact();
                contact.setName(item.getCkmc());
                // Here each contact gets both name and empId; the refund detail answer fills the
                // name only.
                contact.setEmpId(item.getCkid());
                contacts.add(contact);
            }
        }
        travel.setDatas(contacts);
        return travel;
    }

    /** The change order as the pay screen takes it: change number, total and type 06003. */
    public ArrayList<OrderInfo> getOrderInfo() {
        ArrayList<OrderInfo> infos = new ArrayList<OrderInfo>();
        // Without ddxx the list stays empty, so the pay screen receives no order entry at all.
        if (ddxx != null) {
            OrderInfo info = new OrderInfo();
            info.setDdbh(ddxx.getGqdh());
            // A missing jgxx leaves the amount null instead of throwing; the order number is still
            // set.
            info.setDdje(jgxx != null ? jgxx.getGqhj() : null);
            // Every entry built here carries the same fixed type string.
            info.setDdlx("06003");
            infos.add(info);
        }
        return infos;
    }
}
