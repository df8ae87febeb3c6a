/*
 * Request with three String filters, gjdm, lqhf and qzlx, each set separately and left null when
 * skipped; the same three names are fields of VisaInfoDetailResponse.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaListProductRequest extends BaseRequest {
    private String gjdm;
    private String lqhf;
    private String qzlx;

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    public void setLqhf(String lqhf) {
        this.lqhf = lqhf;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }
}
