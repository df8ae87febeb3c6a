package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class SupportVisaCountryResponse extends BaseResponse {
}
