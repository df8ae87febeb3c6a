package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.PointsDetailsSearch;

import java.util.ArrayList;

/**
 * pointsDetailsSearch: one page of the points history (jfjh), how many entries match (zts) and the
 * points the member can use now (kyjf).
 */
public class PointsDetailsSearchResponse extends BaseResponse {
    private ArrayList<PointsDetailsSearch> jfjh;
    /**
     * Counts every matching entry, not just this page, so zts above jfjh.size() means more pages
     * remain.
     */
    private int zts;
    /**
     * Text, not a number: parse it before any arithmetic.
     */
    private String kyjf;

    public ArrayList<PointsDetailsSearch> getJfjh() {
        return jfjh;
    }

    public int getZts() {
        return zts;
    }

    public String getKyjf() {
        return kyjf;
    }
}
