/*
 * Exposes four values through getters only, with nothing in the class to set them. sjjd and sjwd
 * are doubles, so they read 0.0 rather than null when never filled.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CarB2CGetOrderStatusResponse extends BaseResponse {
    private String ddzt;
    private double sjjd;
    private double sjwd;
    private String version;

    public String getDdzt() {
        return ddzt;
    }

    public double getSjjd() {
        return sjjd;
    }

    public double getSjwd() {
        return sjwd;
    }

    public String getVersion() {
        return version;
    }
}
