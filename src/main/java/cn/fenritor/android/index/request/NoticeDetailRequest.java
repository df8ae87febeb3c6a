/*
 * Request holding two plain string fields, bh and lx, each with a getter and a setter; both are
 * null until set, and nothing here checks their values.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * getNoticeDetail: the notice numbered bh of type lx.
 */
public class NoticeDetailRequest extends BaseRequest {
    private String bh;
    private String lx;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }
}
