package cn.fenritor.android.commonly.response;

import java.util.List;

/** The refund reasons a product offers (yyjh). */
public class RefundReasonResponse extends BaseResponse {
    private List<String> yyjh;

    /**
     * Returned as held. It is null when never filled, so test before listing.
     */
    public List<String> getYyjh() {
        return yyjh;
    }
}
