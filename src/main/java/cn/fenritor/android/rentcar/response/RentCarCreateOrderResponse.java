package cn.fenritor.android.rentcar.response;

import android.os.Bundle;
import cn.fenritor.android.commonly.response.BaseResponse;

public class RentCarCreateOrderResponse extends BaseResponse {
    private Bundle orderNumber;

    public Bundle getOrderNumber() {
        return orderNumber;
    }
}
