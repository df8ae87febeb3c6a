package cn.fenritor.android.member.response;

public class GetMemberAccountInfo {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
