/*
 * Request body with two strings, cfcs and tjlx. Each setter stores its value unchanged, and an
 * unset field stays null.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetSpecialTripProductListRequest extends BaseRequest {
    private String cfcs;
    private String tjlx;

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setTjlx(String tjlx) {
        this.tjlx = tjlx;
    }
}
