package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * getMemberAccount (B2G, after login): the employee's company (gsmc) and its account: yck the
 * prepaid balance, xyed the credit line and kyed what is left of it.
 */
public class GetMemberAccountInfo extends BaseResponse {
    /**
     * The amounts are kept as the server's strings and are null when never set. Parse them before
     * any arithmetic.
     */
    private String gsmc;
    private String yck;
    private String xyed;
    private String kyed;

    public String getGsmc() {
        return gsmc;
    }

    public String getYck() {
        return yck;
    }

    public String getXyed() {
        return xyed;
    }

    public String getKyed() {
        return kyed;
    }
}
