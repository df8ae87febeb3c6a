package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaQueryExpressInfo;
import java.util.List;

public class VisaQueryExpressInfoResponse extends BaseResponse {
    private List kdjh;

    public List getKdjh() {
        return kdjh;
    }

    public void setKdjh(List kdjh) {
        this.kdjh = kdjh;
    }
}
