/*
 * Pairs order number ddbh with the passenger list lkxxjh. setLkxxjh keeps the caller's list by
 * reference rather than copying it.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.travel.entity.PassengerInfo;
import java.util.ArrayList;

public class TravelUpdateTripOrderRequest extends BaseRequest {
    private String ddbh;
    private ArrayList<PassengerInfo> lkxxjh;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setLkxxjh(ArrayList<PassengerInfo> lkxxjh) {
        this.lkxxjh = lkxxjh;
    }
}
