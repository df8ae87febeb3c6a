package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * An invoice picture of a reimbursement line (a local path before upload, the server address after).
 */
public class TravelAndApprovalAddFpurlinfos implements Serializable {
    /**
     * The same field holds both forms; nothing here marks which one a given value is.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
