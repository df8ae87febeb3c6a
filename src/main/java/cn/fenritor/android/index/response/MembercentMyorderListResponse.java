package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;

import java.util.List;

/**
 * subscribeSearch: the member's subscriptions (dyjh); sfkdyly "1" while a tour subscription may
 * still be added (only one is allowed).
 */
public class MembercentMyorderListResponse extends BaseResponse {
    private List<MembercentMyorderListInfos> dyjh;
    /**
     * A String, not a flag: compare using "1".equals(sfkdyly), so a null value reads as not
     * allowed.
     */
    private String sfkdyly;

    public List<MembercentMyorderListInfos> getDyjh() {
        return dyjh;
    }

    public String getSfkdyly() {
        return sfkdyly;
    }
}
