package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.Ggdx;

import java.util.ArrayList;

/**
 * getNoticeList: one page of notices (ggjh) and how many there are (zts).
 */
public class NoticeListResponse extends BaseResponse {
    private ArrayList<Ggdx> ggjh;
    /**
     * zts reads 0 when absent and may exceed the size of this page's ggjh.
     */
    private int zts;

    public ArrayList<Ggdx> getGgjh() {
        return ggjh;
    }

    public int getZts() {
        return zts;
    }
}
