/*
 * Flat carrier for one order's detail: 35 String fields, one int version, two nested objects of
 * types VisaOrderDetailfpinfos and VisaOrderDetailpsinfos, and a list of VisaOrderDetailInfo.
 * Every field has a plain getter and setter with no checks, copying or derived values, so what a
 * screen shows is exactly what was stored. Several names and types match request setters in this
 * package: ddbh and version match those of the cancel and refund requests, and jskdmc, jskddh and
 * gysdz match VisaSendMeterialsRequest.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import java.util.List;

public class VisaOrderDetailResponse extends BaseResponse {
    /**
     * ddbh has the same name and String type as the setDdbh parameter of VisaOrderDetailRequest,
     * VisaCancelOrderRequest, VisaApplyRefundRequest and VisaSendMeterialsRequest, so a value read
     * here fits any of them unchanged.
     */
    private String ddbh;  // 订单号
    /**
     * Unlike every other scalar here, version is an int, matching setVersion(int) on
     * VisaCancelOrderRequest and VisaApplyRefundRequest; a version never set reads 0, which cannot
     * be told apart from a real 0.
     */
    private int version;  // 订单版本
    private String qzid;  // 签证产品ID
    private String qzmc;  // 签证名称
    private String ztmc;  // 状态名称
    private String ydrq;  // 预订日期
    private String cfrq;  // 出发日期
    /**
     * qzrs is text, not a number, and the class never checks it against the size of qzrjh.
     */
    private String qzrs;  // 签证人数
    private String gy_shbh;  // 供应商编号
    private String gysmc;  // 供应商名称
    private String bhxm;  // 包含项目
    private String qxgz;  // 取消规则
    private String tsyq;  // 特殊要求
    /**
     * ttf, fwf, pszj and ddje are separate Strings; none is computed from the others here, so an
     * amount shown from ddje is whatever was stored, not a sum.
     */
    private String ttf;  // 单价
    private String fwf;  // 服务费（每人）
    private String pszj;  // 配送费总价
    private String ddje;  // 订单金额
    /**
     * Codes such as cllx and spzt are Strings, so they compare by text: equals("1") matches "1"
     * but not " 1" or "01".
     */
    private String cllx;  // 差旅类型 1因公 2因私
    private String spzt;  // 审批状态 0待审批 1审批中 2已取消 3审批通过 4审批不通过 5无需审批
    private String spdh;  // 审批单号
    private String ccsx;  // 出差事项
    private String ccxmmc;  // 出差项目名称
    /**
     * kzf through sfksj are separate String flags, one per action; nothing here combines them, so
     * each action's availability comes from its own field alone.
     */
    private String kzf;  // 可支付
    private String kqx;  // 可取消
    private String sfkt;  // 可申请退款
    private String sfkss;  // 可送审
    private String sfkjs;  // 可寄送材料
    private String sfksj;  // 可确认收到签证
    /**
     * jskdmc, jskddh and gysdz use the same names as the fields that VisaSendMeterialsRequest
     * sets.
     */
    private String jskdmc;  // 寄送材料的快递公司
    private String jskddh;  // 寄送材料的快递单号
    private String gysdz;  // 材料寄往的服务商地址
    /**
     * zfzt and the other zf fields are set independently; nothing in this class ties a stored zfje
     * to ddje.
     */
    private String zfzt;  // 支付状态 1已支付
    private String zfkm;  // 支付科目
    private String zfje;  // 支付金额
    private String zfzh;  // 支付账号
    private String zfsj;  // 支付时间
    /**
     * fpdx, psdx and qzrjh are null until set; their getters return the stored objects themselves,
     * so changes made through them alter this response.
     */
    private VisaOrderDetailfpinfos fpdx;  // 发票
    private VisaOrderDetailpsinfos psdx;  // 签证配送
    private List<VisaOrderDetailInfo> qzrjh;  // 签证人

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getQzid() {
        return qzid;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }

    public String getQzmc() {
        return qzmc;
    }

    public void setQzmc(String qzmc) {
        this.qzmc = qzmc;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getYdrq() {
        return ydrq;
    }

    public void setYdrq(String ydrq) {
        this.ydrq = ydrq;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getQzrs() {
        return qzrs;
    }

    public void setQzrs(String qzrs) {
        this.qzrs = qzrs;
    }

    public String getGy_shbh() {
        return gy_shbh;
    }

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getBhxm() {
        return bhxm;
    }

    public void setBhxm(String bhxm) {
        this.bhxm = bhxm;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getTsyq() {
        return tsyq;
    }

    public void setTsyq(String tsyq) {
        this.tsyq = tsyq;
    }

    public String getTtf() {
        return ttf;
    }

    public void setTtf(String ttf) {
        this.ttf = ttf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getPszj() {
        return pszj;
    }

    public void setPszj(String pszj) {
        this.pszj = pszj;
    }

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSpdh() {
        return spdh;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    public String getCcsx() {
        return ccsx;
    }

    public void setCcsx(String ccsx) {
        this.ccsx = ccsx;
    }

    public String getCcxmmc() {
        return ccxmmc;
    }

    public void setCcxmmc(String ccxmmc) {
        this.ccxmmc = ccxmmc;
    }

    public String getKzf() {
        return kzf;
    }

    public void setKzf(String kzf) {
        this.kzf = kzf;
    }

    public String getKqx() {
        return kqx;
    }

    public void setKqx(String kqx) {
        this.kqx = kqx;
    }

    public String getSfkt() {
        return sfkt;
    }

    public void setSfkt(String sfkt) {
        this.sfkt = sfkt;
    }

    public String getSfkss() {
        return sfkss;
    }

    public void setSfkss(String sfkss) {
        this.sfkss = sfkss;
    }

    public String getSfkjs() {
        return sfkjs;
    }

    public void setSfkjs(String sfkjs) {
        this.sfkjs = sfkjs;
    }

    public String getSfksj() {
        return sfksj;
    }

    public void setSfksj(String sfksj) {
        this.sfksj = sfksj;
    }

    public String getJskdmc() {
        return jskdmc;
    }

    public void setJskdmc(String jskdmc) {
        this.jskdmc = jskdmc;
    }

    public String getJskddh() {
        return jskddh;
    }

    public void setJskddh(String jskddh) {
        this.jskddh = jskddh;
    }

    public String getGysdz() {
        return gysdz;
    }

    public void setGysdz(String gysdz) {
        this.gysdz = gysdz;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getZfkm() {
        return zfkm;
    }

    public void setZfkm(String zfkm) {
        this.zfkm = zfkm;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public VisaOrderDetailfpinfos getFpdx() {
        return fpdx;
    }

    public void setFpdx(VisaOrderDetailfpinfos fpdx) {
        this.fpdx = fpdx;
    }

    public VisaOrderDetailpsinfos getPsdx() {
        return psdx;
    }

    public void setPsdx(VisaOrderDetailpsinfos psdx) {
        this.psdx = psdx;
    }

    public List<VisaOrderDetailInfo> getQzrjh() {
        return qzrjh;
    }

    public void setQzrjh(List<VisaOrderDetailInfo> qzrjh) {
        this.qzrjh = qzrjh;
    }
}
