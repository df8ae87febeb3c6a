package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's request base: what an app sends to WeChat. */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    /** The command type (1 sign-in, 5 pay). */
    public abstract int getType();

    /** Whether the request is complete enough to send; sendReq refuses it otherwise. */
    public abstract boolean checkArgs();
}
