package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.JLDX;

import java.util.ArrayList;

/**
 * rewardList: one page of rewards of the requested type (jljh), their total count (zts) and the
 * accumulated reward amount of that type (ljjlje).
 */
public class RewardListResponse extends BaseResponse {
    private ArrayList<JLDX> jljh;
    /**
     * ljjlje is a String covering all rewards of the type, not only this page.
     */
    private String ljjlje;
    private int zts;

    public ArrayList<JLDX> getJljh() {
        return jljh;
    }

    public String getLjjlje() {
        return ljjlje;
    }

    public int getZts() {
        return zts;
    }
}
