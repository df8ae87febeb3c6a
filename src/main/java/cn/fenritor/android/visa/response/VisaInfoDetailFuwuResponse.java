package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class VisaInfoDetailFuwuResponse extends BaseResponse {
    private String fwsjh;
    private String fzid;

    public String getFwsjh() {
        return fwsjh;
    }

    public void setFzid(String fzid) {
        this.fzid = fzid;
    }
}
