/*
 * Request that adds one write-only string, cplx, to BaseRequest; nothing here reads it back.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MemberCentGetmyfavorateRequest extends BaseRequest {
    private String cplx;

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }
}
