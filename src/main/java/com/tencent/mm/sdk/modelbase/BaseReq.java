package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
