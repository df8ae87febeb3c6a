/*
 * Parameter set for the hotel list query, shared through the search cache. The search logic fills
 * it, clears its filter fields and reports whether any filter is set.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import org.apache.commons.lang.StringUtils;

/**
 * 查询酒店列表（getHotelList、getHotelList_xyjdlb）；由 HotelCache 共用
 */
public class GetHotelListRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String lx;// 查询类型：1按城市，2周边，3审批单选酒店，4景点周边
    private String szcs;// 所在城市编号
    private String rzrq;// 入住日期
    private String ldrq;// 离店日期
    private String gjz;// 关键字（酒店名称、地址、商圈、地铁站）
    private String bdjd;// 百度经度
    private String bdwd;// 百度纬度
    private String jl;// 周边范围（公里）
    private String zdjg;// 最低价
    private String zgjg;// 最高价
    /**
     * The comma-separated filters xj, pp, ss and zt are set to null, not to an empty string, when
     * nothing is chosen.
     */
    private String xj;// 星级，逗号隔开
    private String pp;// 品牌编号，逗号隔开
    private String ss;// 设施编号，逗号隔开
    private String zt;// 主题，逗号隔开
    private String xyjdlx;// 协议酒店类型：1协议酒店，2协议品牌
    private String cllx;// 差旅类型：1因公，2因私

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getSzcs() {
        return szcs;
    }

    public void setSzcs(String szcs) {
        this.szcs = szcs;
    }

    public String getRzrq() {
        return rzrq;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }

    public String getLdrq() {
        return ldrq;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    public String getGjz() {
        return gjz;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    public String getBdjd() {
        return bdjd;
    }

    public void setBdjd(String bdjd) {
        this.bdjd = bdjd;
    }

    public String getBdwd() {
        return bdwd;
    }

    public void setBdwd(String bdwd) {
        this.bdwd = bdwd;
    }

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

    public String getZdjg() {
        return zdjg;
    }

    public void setZdjg(String zdjg) {
        this.zdjg = zdjg;
    }

    public String getZgjg() {
        return zgjg;
    }

    public void setZgjg(String zgjg) {
        this.zgjg = zgjg;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getXyjdlx() {
        return xyjdlx;
    }

    public void setXyjdlx(String xyjdlx) {
        this.xyjdlx = xyjdlx;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    /**
     * 清空筛选条件（价格、星级、品牌、设施、主题），保留城市、日期、位置和关键字
     */
    public void cleanScreening() {
        // Paging start is not reset here; HotelSearchLogic calls setStart(0) right after this.
        zdjg = null;
        zgjg = null;
        xj = null;
        pp = null;
        ss = null;
        zt = null;
    }

    /**
     * 是否带有可以清空的筛选条件：为 true 时列表无结果会提供“查看所有酒店”
     */
    public boolean isNoConditions() {
        // True when at least one of the six filter fields is non-blank; for example, zdjg "200"
        // alone gives true, and all null or whitespace gives false, as right after cleanScreening.
        return StringUtils.isNotBlank(zdjg) || StringUtils.isNotBlank(zgjg) || StringUtils.isNotBlank(xj)
                || StringUtils.isNotBlank(pp) || StringUtils.isNotBlank(ss) || StringUtils.isNotBlank(zt);
    }

}
