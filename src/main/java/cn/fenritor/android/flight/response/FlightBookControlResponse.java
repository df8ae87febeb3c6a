package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightBookControlResponse extends BaseResponse {
    public void getChd_fcy() {
        // GEN-STUB
    }

    public void getChd_mub() {
        // GEN-STUB
    }

    public void getChd_ydfs() {
        // GEN-STUB
    }

    public void getInf_ydxz() {
        // GEN-STUB
    }
}
