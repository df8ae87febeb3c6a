package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class HoteRefundOrderInfoResponse extends BaseResponse {
    private String fxmc;
    private String lxr;
    private String mail;
    private Serializable payInfos;
    private String qxgz;
    private String sj;
    private List tfxxjh;
    private String tjys;
    private String vipzt;
    private String ytje;

    public String getFxmc() {
        return fxmc;
    }

    public String getLxr() {
        return lxr;
    }

    public String getMail() {
        return mail;
    }

    public Serializable getPayInfos() {
        return payInfos;
    }

    public String getQxgz() {
        return qxgz;
    }

    public String getSj() {
        return sj;
    }

    public List getTfxxjh() {
        return tfxxjh;
    }

    public String getTjys() {
        return tjys;
    }

    public String getVipzt() {
        return vipzt;
    }

    public String getYtje() {
        return ytje;
    }
}
