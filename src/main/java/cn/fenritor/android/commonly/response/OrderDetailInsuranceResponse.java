/*
 * Response holding the bxjh list of OrderDetailInsurance, returned as stored and null until
 * filled.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import java.util.ArrayList;

public class OrderDetailInsuranceResponse extends BaseResponse {
    private ArrayList<OrderDetailInsurance> bxjh;

    public ArrayList<OrderDetailInsurance> getBxjh() {
        return bxjh;
    }
}
