package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalTravelIteminfos implements Serializable {
    private String city;
    private String date;
    private String livePrice;
    private String otherPrice;
    private String trafficPrice;
    private String treatPrice;

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLivePrice(String livePrice) {
        this.livePrice = livePrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public void setTrafficPrice(String trafficPrice) {
        this.trafficPrice = trafficPrice;
    }

    public void setTreatPrice(String treatPrice) {
        this.treatPrice = treatPrice;
    }
}
