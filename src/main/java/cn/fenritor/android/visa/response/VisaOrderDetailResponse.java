package cn.fenritor.android.visa.response;

import android.os.Bundle;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import java.util.List;

public class VisaOrderDetailResponse extends BaseResponse {
    private CharSequence bhxm;
    private String ccsx;
    private String ccxmmc;
    private CharSequence cfrq;
    private String cllx;
    private String ddbh;
    private String ddje;
    private VisaOrderDetailfpinfos fpdx;
    private String fwf;
    private Bundle gy_shbh;
    private CharSequence gysmc;
    private String kqx;
    private String kzf;
    private TravelGetTripOrdersDetailResponse psdx;
    private String pszj;
    private String qxgz;
    private Bundle qzid;
    private CharSequence qzmc;
    private List<VisaOrderDetailInfo> qzrjh;
    private String qzrs;
    private String sfkjs;
    private String sfksj;
    private String sfkss;
    private String sfkt;
    private String spdh;
    private String spzt;
    private CharSequence tsyq;
    private String ttf;
    private int version;
    private CharSequence ydrq;
    private String zfje;
    private String zfkm;
    private String zfsj;
    private String zfzh;
    private String zfzt;
    private CharSequence ztmc;

    public CharSequence getBhxm() {
        return bhxm;
    }

    public String getCcsx() {
        return ccsx;
    }

    public String getCcxmmc() {
        return ccxmmc;
    }

    public CharSequence getCfrq() {
        return cfrq;
    }

    public String getCllx() {
        return cllx;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getDdje() {
        return ddje;
    }

    public VisaOrderDetailfpinfos getFpdx() {
        return fpdx;
    }

    public String getFwf() {
        return fwf;
    }

    public Bundle getGy_shbh() {
        return gy_shbh;
    }

    public void getGysdz() {
        // GEN-STUB
    }

    public CharSequence getGysmc() {
        return gysmc;
    }

    public void getJskddh() {
        // GEN-STUB
    }

    public void getJskdmc() {
        // GEN-STUB
    }

    public String getKqx() {
        return kqx;
    }

    public String getKzf() {
        return kzf;
    }

    public TravelGetTripOrdersDetailResponse getPsdx() {
        return psdx;
    }

    public String getPszj() {
        return pszj;
    }

    public String getQxgz() {
        return qxgz;
    }

    public Bundle getQzid() {
        return qzid;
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

    public String getSfkjs() {
        return sfkjs;
    }

    public String getSfksj() {
        return sfksj;
    }

    public String getSfkss() {
        return sfkss;
    }

    public String getSfkt() {
        return sfkt;
    }

    public String getSpdh() {
        return spdh;
    }

    public String getSpzt() {
        return spzt;
    }

    public CharSequence getTsyq() {
        return tsyq;
    }

    public String getTtf() {
        return ttf;
    }

    public int getVersion() {
        return version;
    }

    public CharSequence getYdrq() {
        return ydrq;
    }

    public String getZfje() {
        return zfje;
    }

    public String getZfkm() {
        return zfkm;
    }

    public String getZfsj() {
        return zfsj;
    }

    public String getZfzh() {
        return zfzh;
    }

    public String getZfzt() {
        return zfzt;
    }

    public CharSequence getZtmc() {
        return ztmc;
    }
}
