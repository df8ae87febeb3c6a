package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * getTravelDiary / sendTravelListService: the trips from ksrq to jsrq (yyyy-MM-dd); yx the e-mail
 * address the itinerary goes to (sendTravelListService only).
 */
public class TravelDiaryRequest extends BaseRequest {
    /**
     * Dates come from VeDate or the picker's year-month-day text. The send screen rejects a jsrq
     * earlier than ksrq.
     */
    private String ksrq;
    private String jsrq;
    private String yx;

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getYx() {
        return yx;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }
}
