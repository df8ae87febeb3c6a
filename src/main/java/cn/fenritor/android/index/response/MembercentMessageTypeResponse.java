package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;

import java.util.List;

/**
 * messageType: the member's message categories with their unread counts.
 */
public class MembercentMessageTypeResponse extends BaseResponse {
    private List<MembercentMessageTypeinfos> xxjh;

    public List<MembercentMessageTypeinfos> getXxjh() {
        return xxjh;
    }

    /**
     * True when any category still has unread messages.
     */
    public boolean hasNoRead() {
        // A null list or null entries count as nothing unread. The loop stops at the first
        // category that has some.
        if (xxjh != null) {
            for (MembercentMessageTypeinfos item : xxjh) {
                if (item != null && item.hasNoRead()) {
                    return true;
                }
            }
        }
        return false;
    }
}
