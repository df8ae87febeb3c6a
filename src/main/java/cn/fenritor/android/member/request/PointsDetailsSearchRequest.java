package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * pointsDetailsSearch: one page (start, count) of the member's points history; lx "0" all, "1"
 * points earned, "2" points spent.
 */
public class PointsDetailsSearchRequest extends BaseRequest {
    /**
     * Null until setLx is called. The class comment lists the values lx takes.
     */
    private String lx;

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }
}
