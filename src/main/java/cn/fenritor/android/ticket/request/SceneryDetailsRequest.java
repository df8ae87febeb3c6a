package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request carrying only jqid, set through its one setter and never read here.
 */
public class SceneryDetailsRequest extends BaseRequest {
    private String jqid;

    public void setJqid(String jqid) {
        this.jqid = jqid;
    }
}
