package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class HotelInfoResponse extends BaseResponse {
    private String bdjd;
    private String bdwd;
    private String hyss;
    private String jddh;
    private String jddz;
    private String jdjj;
    private String jdmc;
    private String jdpp;
    private String xj;
    private String xjmc;
    private String xxss;
    private String zbjt;

    public String getBdjd() {
        return bdjd;
    }

    public String getBdwd() {
        return bdwd;
    }

    public String getHyss() {
        return hyss;
    }

    public String getJddh() {
        return jddh;
    }

    public String getJddz() {
        return jddz;
    }

    public String getJdjj() {
        return jdjj;
    }

    public String getJdmc() {
        return jdmc;
    }

    public String getJdpp() {
        return jdpp;
    }

    public String getXj() {
        return xj;
    }

    public String getXjmc() {
        return xjmc;
    }

    public String getXxss() {
        return xxss;
    }

    public String getZbjt() {
        return zbjt;
    }
}
