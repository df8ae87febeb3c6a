package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;

    public int getType() {
        // GEN-STUB
        return 0;
    }
}
