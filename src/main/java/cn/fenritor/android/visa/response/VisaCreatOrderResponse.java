/*
 * Exposes ddbh read-only; with no setter it is filled only by reflective field access, otherwise
 * getDdbh returns null.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class VisaCreatOrderResponse extends BaseResponse {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }
}
