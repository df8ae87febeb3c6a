package cn.fenritor.android.travel.response;

import android.os.Bundle;
import cn.fenritor.android.commonly.response.BaseResponse;

public class CreateCustomTravelDemandOrderResponse extends BaseResponse {
    private Bundle xqdbh;

    public Bundle getXqdbh() {
        return xqdbh;
    }
}
