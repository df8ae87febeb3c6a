/*
 * Response with only a getter for the ggjh list of NoticeInfo; no code here assigns it, so it
 * reads null until something sets it.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.entity.NoticeInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

public class B2GGetHomePageNoticesResponse extends BaseResponse {
    private ArrayList<NoticeInfo> ggjh;

    public ArrayList<NoticeInfo> getGgjh() {
        return ggjh;
    }
}
