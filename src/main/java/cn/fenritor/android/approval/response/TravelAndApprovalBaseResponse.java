package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

public class TravelAndApprovalBaseResponse extends BaseResponse {
    private List lbjh;

    public List getLbjh() {
        return lbjh;
    }
}
