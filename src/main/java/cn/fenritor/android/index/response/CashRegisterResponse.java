package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CashRegisterResponse extends BaseResponse {
    private String txjh;
    private int zts;

    public String getTxjh() {
        return txjh;
    }

    public int getZts() {
        return zts;
    }
}
