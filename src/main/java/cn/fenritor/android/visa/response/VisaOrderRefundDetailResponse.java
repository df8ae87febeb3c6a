package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import java.util.List;

public class VisaOrderRefundDetailResponse extends BaseResponse {
    private String ccsx;
    private String ccxmmc;
    private String ddbh;
    private String fwf;
    private CharSequence qzmc;
    private List<VisaOrderDetailInfo> qzrjh;
    private String qzrs;
    private String spdh;
    private String sxf;
    private String tkfs;
    private String tkje;
    private String tksj;
    private String tkzh;
    private String ttf;

    public String getCcsx() {
        return ccsx;
    }

    public String getCcxmmc() {
        return ccxmmc;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getFwf() {
        return fwf;
    }

    public CharSequence getQzmc() {
        return qzmc;
    }

    public List<VisaOrderDetailInfo> getQzrjh() {
        return qzrjh;
    }

    public String getQzrs() {
        return qzrs;
    }

    public String getSpdh() {
        return spdh;
    }

    public String getSxf() {
        return sxf;
    }

    public String getTkfs() {
        return tkfs;
    }

    public String getTkje() {
        return tkje;
    }

    public String getTksj() {
        return tksj;
    }

    public String getTkzh() {
        return tkzh;
    }

    public String getTtf() {
        return ttf;
    }
}
