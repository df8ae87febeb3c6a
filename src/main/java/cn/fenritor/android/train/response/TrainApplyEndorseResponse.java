package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer of getTrainApplyEndorse: the new change order's number (blank while it waits for
 * review).
 */
public class TrainApplyEndorseResponse extends cn.fenritor.android.commonly.response.BaseResponse {
    /**
     * Test for blank, not just null: a change waiting for review comes back without a number.
     */
    private String gqdh;

    public String getGqdh() {
        return gqdh;
    }

    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }
}
