package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request with a single setter-only field, sscs; an unset value stays null.
 */
public class ScenicThemeRequest extends BaseRequest {
    private String sscs;

    public void setSscs(String sscs) {
        this.sscs = sscs;
    }
}
