/*
 * Setter-only holder for gjz and cfcs; it adds no getters or logic to BaseRequest.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 关键字联想
 */
public class TravelSearchTripRequest extends BaseRequest {
    private String gjz;
    private String cfcs;

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }
}
