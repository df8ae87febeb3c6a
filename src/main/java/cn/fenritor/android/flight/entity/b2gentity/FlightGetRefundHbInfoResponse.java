package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightGetRefundHbInfoResponse extends BaseResponse {
    private String cfjc;
    private String cfsj;
    private String cwbh;
    private String ddjc;
    private String ddsj;
    private String hbh;
    private String tgqjh;
    private CharSequence tgqsm;

    public String getCfjc() {
        return cfjc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public String getCwbh() {
        return cwbh;
    }

    public String getDdjc() {
        return ddjc;
    }

    public String getDdsj() {
        return ddsj;
    }

    public String getHbh() {
        return hbh;
    }

    public String getTgqjh() {
        return tgqjh;
    }

    public CharSequence getTgqsm() {
        return tgqsm;
    }
}
