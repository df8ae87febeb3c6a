package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddFpurlinfos implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
