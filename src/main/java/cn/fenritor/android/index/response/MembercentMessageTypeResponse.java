package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;
import java.util.List;

public class MembercentMessageTypeResponse extends BaseResponse {
    private List<MembercentMessageTypeinfos> xxjh;

    public List<MembercentMessageTypeinfos> getXxjh() {
        return xxjh;
    }

    public boolean hasNoRead() {
        // GEN-STUB
        return false;
    }
}
