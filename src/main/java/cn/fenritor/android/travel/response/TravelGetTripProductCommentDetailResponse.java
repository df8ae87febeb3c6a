/*
 * Read-only comment page: pfjh lists the comments, and zts, an int defaulting to 0, gives the
 * total count. The score fields xlzp, cyrs and hpl stay strings while zts is numeric, as in
 * GetTripProductListResponse.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.CommentInfo;
import java.util.ArrayList;

/**
 * 线路点评：总评分 xlzp、出游人数 cyrs、好评率 hpl、点评列表 pfjh（分页，共 zts 条）
 */
public class TravelGetTripProductCommentDetailResponse extends BaseResponse {
    private String cyrs;
    private String hpl;
    private ArrayList<CommentInfo> pfjh;
    private String xlzp;
    private int zts;

    public String getCyrs() {
        return cyrs;
    }

    public String getHpl() {
        return hpl;
    }

    public ArrayList<CommentInfo> getPfjh() {
        return pfjh;
    }

    public String getXlzp() {
        return xlzp;
    }

    public int getZts() {
        return zts;
    }
}
