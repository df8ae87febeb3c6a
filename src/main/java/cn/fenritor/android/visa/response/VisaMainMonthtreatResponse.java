package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;
import java.util.List;

public class VisaMainMonthtreatResponse extends BaseResponse {
    private String qzjh;

    public String getQzjh() {
        return qzjh;
    }

    public void setQzjh(String qzjh) {
        this.qzjh = qzjh;
    }
}
