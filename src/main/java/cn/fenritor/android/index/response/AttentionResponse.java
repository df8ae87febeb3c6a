package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;

public class AttentionResponse extends BaseResponse {
    private String gzjh;
    private Serializable jlze;
    private int zts;

    public String getGzjh() {
        return gzjh;
    }

    public Serializable getJlze() {
        return jlze;
    }

    public int getZts() {
        return zts;
    }
}
