package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request with three setter-only fields, cpid, gy_shbh and lyrq; nothing in the class reads them
 * back, and unset ones stay null.
 */
public class GetScreeningInfoRequest extends BaseRequest {
    private String cpid;
    private String gy_shbh;
    private String lyrq;

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public void setLyrq(String lyrq) {
        this.lyrq = lyrq;
    }
}
