/*
 * Holds the filter fields for paging through refund orders. A screen fills the fields through the
 * setters. existScreen reports whether any filter is active. clean_seccing wipes the filters and
 * resets the start offset inherited from BaseRequest, so the next query begins at the first page.
 * The query scope field is kept apart from the filters: it is neither checked by existScreen nor
 * cleared by clean_seccing.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import org.apache.commons.lang.StringUtils;

/**
 * 查询退房订单列表
 */
public class HoteRefundOrderListRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String cxfw;// 查询范围（B2G）：1我的订单，2我审批的订单
    private String szcs;// 城市编号
    private String jdzwmc;// 酒店名称
    private String rqlx;// 日期类型：1预订日期，2入住日期
    private String rqs;// 日期开始
    private String rqz;// 日期结束
    private String rzr;// 入住人
    private String tdzt;// 退单状态
    private String cllx;// 差旅类型

    public String getCxfw() {
        return cxfw;
    }

    public void setCxfw(String cxfw) {
        this.cxfw = cxfw;
    }

    public String getSzcs() {
        return szcs;
    }

    public void setSzcs(String szcs) {
        this.szcs = szcs;
    }

    public String getJdzwmc() {
        return jdzwmc;
    }

    public void setJdzwmc(String jdzwmc) {
        this.jdzwmc = jdzwmc;
    }

    public String getRqlx() {
        return rqlx;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }

    public String getRqs() {
        return rqs;
    }

    public void setRqs(String rqs) {
        this.rqs = rqs;
    }

    public String getRqz() {
        return rqz;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    public String getRzr() {
        return rzr;
    }

    public void setRzr(String rzr) {
        this.rzr = rzr;
    }

    public String getTdzt() {
        return tdzt;
    }

    public void setTdzt(String tdzt) {
        this.tdzt = tdzt;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    /**
     * 是否设置了筛选条件（城市、酒店名称、日期、入住人、状态、差旅类型）
     */
    public boolean existScreen() {
        // Uses isNotBlank, so null, empty and whitespace-only values all count as unset. Neither
        // rqlx nor cxfw is checked, so a date type alone does not count as a filter.
        return StringUtils.isNotBlank(szcs) || StringUtils.isNotBlank(jdzwmc) || StringUtils.isNotBlank(rqs)
                || StringUtils.isNotBlank(rqz) || StringUtils.isNotBlank(rzr) || StringUtils.isNotBlank(tdzt)
                || StringUtils.isNotBlank(cllx);
    }

    /**
     * 清空筛选条件并回到第一页；查询范围不变
     */
    public void clean_seccing() {
        szcs = null;
        jdzwmc = null;
        rqlx = null;
        rqs = null;
        rqz = null;
        rzr = null;
        tdzt = null;
        cllx = null;
        // Resets the paging offset so the re-run query starts from the top instead of at the page
        // reached under the old filters.
        setStart(0);
    }

}
