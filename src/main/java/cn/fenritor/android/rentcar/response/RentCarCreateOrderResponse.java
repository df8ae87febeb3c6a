/*
 * Getter-only holder for one orderNumber string, which nothing in the class sets.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RentCarCreateOrderResponse extends BaseResponse {
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }
}
