package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

public class GetScreeningInfoResponse extends BaseResponse {
    private List<Object> ccList;

    public List<Object> getCcList() {
        return ccList;
    }
}
