package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class PreDepositBillResponse extends BaseResponse {
    private String zdjh;
    private int zts;

    public String getZdjh() {
        return zdjh;
    }

    public int getZts() {
        return zts;
    }
}
