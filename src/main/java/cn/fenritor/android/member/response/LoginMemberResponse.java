/*
 * Response with a list of MemberCard entries in khjh. The getter returns that list itself, which
 * is null if it was never set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.MemberCard;
import java.util.List;

public class LoginMemberResponse extends BaseResponse {
    private List<MemberCard> khjh;

    public List<MemberCard> getKhjh() {
        return khjh;
    }
}
