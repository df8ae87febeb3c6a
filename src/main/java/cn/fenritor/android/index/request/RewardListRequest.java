package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * rewardList: the member's rewards of one type (jllx "1" share rewards, "2" reading rewards).
 */
public class RewardListRequest extends BaseRequest {
    /**
     * Stored as given; types other than "1" and "2" are not rejected here.
     */
    private String jllx;

    public String getJllx() {
        return jllx;
    }

    public void setJllx(String jllx) {
        this.jllx = jllx;
    }
}
