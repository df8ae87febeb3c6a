package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer of trainRetrunTicket: the new refund order's number (blank while it waits for review).
 */
public class TrainRetrunTicketResponse extends cn.fenritor.android.commonly.response.BaseResponse {
    /**
     * Test for blank, not just null: a refund waiting for review comes back without a number.
     */
    private String tpdh;

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }
}
