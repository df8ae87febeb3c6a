/*
 * Response of five string fields, bjtp, bt, ewm, kfdh and logo, each with a getter only; none is
 * assigned in this class, so each reads null until something sets it.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class B2GHomebackgroundResponse extends BaseResponse {
    private String bjtp;
    private String bt;
    private String ewm;
    private String kfdh;
    private String logo;

    public String getBjtp() {
        return bjtp;
    }

    public String getBt() {
        return bt;
    }

    public String getEwm() {
        return ewm;
    }

    public String getKfdh() {
        return kfdh;
    }

    public String getLogo() {
        return logo;
    }
}
