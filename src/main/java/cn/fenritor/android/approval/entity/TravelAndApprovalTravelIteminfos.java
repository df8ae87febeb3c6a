/*
 * Mutable serializable holder of six Strings with plain getters and setters; nothing here checks,
 * parses or totals the values.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One summary row of a travel plan: date, city and the cost total of each kind.
 */
public class TravelAndApprovalTravelIteminfos implements Serializable {
    /**
     * date and city are free text, and nothing here checks their format.
     */
    private String date;
    private String city;
    /**
     * The four prices are independent text fields; any overall total must be worked out by a
     * caller, which has to parse each one and allow for null or non-numeric text.
     */
    private String trafficPrice;
    private String livePrice;
    private String treatPrice;
    private String otherPrice;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTrafficPrice() {
        return trafficPrice;
    }

    public void setTrafficPrice(String trafficPrice) {
        this.trafficPrice = trafficPrice;
    }

    public String getLivePrice() {
        return livePrice;
    }

    public void setLivePrice(String livePrice) {
        this.livePrice = livePrice;
    }

    public String getTreatPrice() {
        return treatPrice;
    }

    public void setTreatPrice(String treatPrice) {
        this.treatPrice = treatPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }
}
