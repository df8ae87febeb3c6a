/*
 * Adds two strings, yzbtgmd and yzjg, to BaseResponse. Both are kept exactly as set, with no
 * parsing or checks, and both are null until their setters run.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightValidWhiteResponse extends BaseResponse {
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
