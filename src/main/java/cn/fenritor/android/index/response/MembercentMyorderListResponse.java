package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import java.util.List;

public class MembercentMyorderListResponse extends BaseResponse {
    private List<MembercentMyorderListInfos> dyjh;

    public List<MembercentMyorderListInfos> getDyjh() {
        return dyjh;
    }

    public void getSfkdyly() {
        // GEN-STUB
    }
}
