package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.TravelDiary;

import java.util.ArrayList;

/**
 * getTravelDiary: the member's trips of the period (rjjh), newest first, and their number (zts).
 */
public class TravelDiaryResponse extends BaseResponse {
    private ArrayList<TravelDiary> rjjh;
    /**
     * Sent by the server, not counted here; rjjh itself may be null, so check before using its
     * size.
     */
    private int zts;

    public ArrayList<TravelDiary> getRjjh() {
        return rjjh;
    }

    public int getZts() {
        return zts;
    }
}
