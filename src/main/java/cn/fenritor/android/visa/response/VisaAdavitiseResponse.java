package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class VisaAdavitiseResponse extends BaseResponse {
    private String ggjh;

    public String getGgjh() {
        return ggjh;
    }
}
