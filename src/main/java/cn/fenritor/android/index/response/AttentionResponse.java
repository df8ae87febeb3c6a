package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.GZDX;

import java.util.ArrayList;

/**
 * attentionList: one page of the followers the member's shares brought (gzjh), their total count
 * (zts) and the reward they earned in all (jlze).
 */
public class AttentionResponse extends BaseResponse {
    /**
     * gzjh may be null. zts counts all followers, not just this page, so it can exceed gzjh's
     * size.
     */
    private ArrayList<GZDX> gzjh;
    /**
     * jlze is a String, so parse it before doing arithmetic.
     */
    private String jlze;
    private int zts;

    public ArrayList<GZDX> getGzjh() {
        return gzjh;
    }

    public String getJlze() {
        return jlze;
    }

    public int getZts() {
        return zts;
    }
}
