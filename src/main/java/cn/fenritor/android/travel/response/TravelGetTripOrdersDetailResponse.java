/*
 * Holds the flat fields of one trip order or refund order as strings, plus the passenger list,
 * mostly behind plain getters. Two methods regroup subsets into shared detail entities:
 * formateFpxx builds invoice and delivery data, and formateTravelInfo builds business-trip data.
 * Each returns null when its section does not apply. Fields such as fptt, sjr, ccsxsm and spdh
 * have no getters, so these methods are the only way they leave the class.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.PassengerInfo;
import java.util.ArrayList;

/**
 * 旅游订单（或退团单）详情。kqx/kxg/kzf/ktt/sfxyss 为 "1" 时可取消/修改游客/支付/退团/送审；
 * zfzt 1 已支付；lkxxjh 为游客；xlbn 为线路编号
 */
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
    private String kqx;
    private String ktt;
    private String kxg;
    /**
     * fptt gates formateFpxx. sjr, sjrdh, sjdz and psfs are reachable only through it, and only
     * while fptt is non-empty.
     */
    private String fptt;
    private String sjr;
    private String sjrdh;
    private String sjdz;
    private String psfs;
    private String xmmc;
    /**
     * ccsxsm, xmmc and spdh are read only by formateTravelInfo, so they surface only for orders
     * whose cllx is exactly 1.
     */
    private String ccsxsm;
    private String spdh;
    private String kzf;
    private ArrayList<PassengerInfo> lkxxjh;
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
    private String xlbn;
    private String xlmc;
    private String ydsj;
    private String ys;
    private String ysje;
    private String zfje;
    private String zfkm;
    private String zfsj;
    private String zfzh;
    private String zfzt;

    /**
     * 订单详情的发票配送信息；没有发票抬头时为 null
     */
    public OrderDetailDistribution formateFpxx() {
        // Null or empty skips the section, but only isEmpty is used, so fptt set to " " still
        // builds an object. For example, fptt "" gives null, while fptt "A" with sjr null gives an
        // object whose recipient is null.
        if (fptt == null || fptt.isEmpty()) {
            return null;
        }
        // A new object per call, so edits to it never reach this response or earlier results.
        OrderDetailDistribution distribution = new OrderDetailDistribution();
        distribution.setFptt(fptt);
        distribution.setSjr(sjr);
        distribution.setSjrdh(sjrdh);
        distribution.setSjdz(sjdz);
        distribution.setPsfs(psfs);
        // psf goes into yjpsf; it is the one value in this method copied under a different name.
        distribution.setYjpsf(psf);
        return distribution;
    }

    /**
     * 因公出行（cllx 1）订单的差旅信息：出差事项、项目、审批单号；因私为 null
     */
    public OrderDetailTravel formateTravelInfo() {
        // Putting the literal first makes a null cllx safe. Null, "2" or "01" all return null;
        // only exactly "1" continues.
        if (!"1".equals(cllx)) {
            return null;
        }
        OrderDetailTravel travel = new OrderDetailTravel();
        // ccsxsm fills clsx and spdh fills qysph, so the entity's names differ from the
        // response's.
        travel.setClsx(ccsxsm);
        travel.setXmmc(xmmc);
        travel.setQysph(spdh);
        return travel;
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

    public String getKqx() {
        return kqx;
    }

    public String getKtt() {
        return ktt;
    }

    public String getKxg() {
        return kxg;
    }

    public String getKzf() {
        return kzf;
    }

    public ArrayList<PassengerInfo> getLkxxjh() {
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

    public String getXlbn() {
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
