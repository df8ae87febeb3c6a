package cn.fenritor.android.pay.request;

import android.os.Bundle;
import cn.fenritor.android.commonly.request.BaseRequest;

public class CarAutoPayRequest extends BaseRequest {
    private Bundle ddbh;

    public Bundle getDdbh() {
        return ddbh;
    }

    public void setDdbh(Bundle ddbh) {
        this.ddbh = ddbh;
    }
}
