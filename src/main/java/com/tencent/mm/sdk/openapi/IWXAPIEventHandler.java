package com.tencent.mm.sdk.openapi;

import cn.fenritor.android.pay.request.PayRequest;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    IWXAPIEventHandler newResp = null;
    IWXAPIEventHandler sendResp = null;

    PayRequest getPayRequest();
    void onReq(BaseReq p0);
    void onResp(BaseResp p0);
}
