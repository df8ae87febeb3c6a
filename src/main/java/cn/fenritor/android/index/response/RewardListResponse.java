package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;

public class RewardListResponse extends BaseResponse {
    private String jljh;
    private Serializable ljjlje;
    private int zts;

    public String getJljh() {
        return jljh;
    }

    public Serializable getLjjlje() {
        return ljjlje;
    }

    public int getZts() {
        return zts;
    }
}
