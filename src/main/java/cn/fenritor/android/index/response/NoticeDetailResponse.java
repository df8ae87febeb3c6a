package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * getNoticeDetail: the notice's title (bt), full text (nr, may hold HTML), publisher (fbr) and
 * publish time (fbsj).
 */
public class NoticeDetailResponse extends BaseResponse {
    private String bt;
    /**
     * nr may hold HTML. Shown as plain text, its tags appear literally.
     */
    private String nr;
    private String fbr;
    private String fbsj;

    public String getBt() {
        return bt;
    }

    public String getNr() {
        return nr;
    }

    public String getFbr() {
        return fbr;
    }

    public String getFbsj() {
        return fbsj;
    }
}
