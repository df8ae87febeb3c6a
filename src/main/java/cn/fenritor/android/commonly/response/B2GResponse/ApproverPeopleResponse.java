package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

public class ApproverPeopleResponse extends BaseResponse {
    private List dddxjh;

    public List getDddxjh() {
        return dddxjh;
    }
}
