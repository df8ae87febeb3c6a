package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import java.util.List;

public class VisaListProductResponse extends BaseResponse {
    private String fzjh;
    private int zts;

    public String getFzjh() {
        return fzjh;
    }

    public int getZts() {
        return zts;
    }

    public void setFzjh(String fzjh) {
        this.fzjh = fzjh;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }
}
