/*
 * Request carrying a single String, gjdm, which stays null until setGjdm is called.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaDistrictRequest extends BaseRequest {
    private String gjdm;

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }
}
