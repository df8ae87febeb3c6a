package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class NearSceneryResponse extends BaseResponse {
    private String jqjh;
    private int totalCount;

    public String getJqjh() {
        return jqjh;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
