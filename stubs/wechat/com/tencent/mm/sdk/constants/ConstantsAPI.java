package com.tencent.mm.sdk.constants;

/** Stand-in for the WeChat SDK's command types. */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
