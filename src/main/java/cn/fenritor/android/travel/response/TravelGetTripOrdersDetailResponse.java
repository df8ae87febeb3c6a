package cn.fenritor.android.travel.response;

import android.os.Bundle;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelGetTripOrdersDetailResponse extends BaseResponse {
    private String bxf;
    private String bxfs;
    private String cfmc;
    private String cllx;
    private String clxx;
    private String crdj;
    private String crrs;
    private String cyrq;
    private String ddbh;
    private String dztm;
    private String dzyx;
    private String etdj;
    private String etrs;
    private String kxg;
    private String kzf;
    private String lkxxjh;
    private String lxdh;
    private String lxr;
    private String mdmc;
    private String psf;
    private String sfxyss;
    private String sfybx;
    private String spzt;
    private String spztmc;
    private String sqsj;
    private String ttf;
    private String ttgz;
    private Bundle xlbn;
    private String xlmc;
    private String ydsj;
    private String ys;
    private String ysje;
    private String zfje;
    private String zfkm;
    private String zfsj;
    private String zfzh;
    private String zfzt;

    public OrderDetailDistribution formateFpxx() {
        // GEN-STUB
        return null;
    }

    public OrderDetailTravel formateTravelInfo() {
        // GEN-STUB
        return null;
    }

    public String getBxf() {
        return bxf;
    }

    public String getBxfs() {
        return bxfs;
    }

    public String getCfmc() {
        return cfmc;
    }

    public String getCllx() {
        return cllx;
    }

    public String getClxx() {
        return clxx;
    }

    public String getCrdj() {
        return crdj;
    }

    public String getCrrs() {
        return crrs;
    }

    public String getCyrq() {
        return cyrq;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getDztm() {
        return dztm;
    }

    public String getDzyx() {
        return dzyx;
    }

    public String getEtdj() {
        return etdj;
    }

    public String getEtrs() {
        return etrs;
    }

    public void getKqx() {
        // GEN-STUB
    }

    public void getKtt() {
        // GEN-STUB
    }

    public String getKxg() {
        return kxg;
    }

    public String getKzf() {
        return kzf;
    }

    public String getLkxxjh() {
        return lkxxjh;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getLxr() {
        return lxr;
    }

    public String getMdmc() {
        return mdmc;
    }

    public String getPsf() {
        return psf;
    }

    public String getSfxyss() {
        return sfxyss;
    }

    public String getSfybx() {
        return sfybx;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getSpztmc() {
        return spztmc;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getTtf() {
        return ttf;
    }

    public String getTtgz() {
        return ttgz;
    }

    public Bundle getXlbn() {
        return xlbn;
    }

    public String getXlmc() {
        return xlmc;
    }

    public String getYdsj() {
        return ydsj;
    }

    public String getYs() {
        return ys;
    }

    public String getYsje() {
        return ysje;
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
}
