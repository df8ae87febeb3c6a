/*
 * Holds two strings, yzbtgmd and yzjg, on top of BaseResponse. Each stays null until its setter is
 * called, and neither value is checked here.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightGPVerifyResponse extends BaseResponse {
    private String yzbtgmd;
    private String yzjg;

    public String getYzbtgmd() {
        return yzbtgmd;
    }

    public String getYzjg() {
        return yzjg;
    }

    public void setYzbtgmd(String yzbtgmd) {
        this.yzbtgmd = yzbtgmd;
    }

    public void setYzjg(String yzjg) {
        this.yzjg = yzjg;
    }
}
