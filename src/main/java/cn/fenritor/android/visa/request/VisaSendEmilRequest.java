/*
 * Request with three String values, cpid, email and scj, each left null if its setter is skipped;
 * scj is also a field of VisaInfoDetailResponse.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaSendEmilRequest extends BaseRequest {
    private String cpid;
    private String email;
    private String scj;

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setScj(String scj) {
        this.scj = scj;
    }
}
