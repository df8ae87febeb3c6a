package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * messageSearch: one page (start, count) of the messages of category lbbh.
 */
public class MembercentMessageListRequest extends BaseRequest {
    /**
     * Only the category is declared here; paging is inherited from BaseRequest.
     */
    private String lbbh;

    public String getLbbh() {
        return lbbh;
    }

    public void setLbbh(String lbbh) {
        this.lbbh = lbbh;
    }
}
