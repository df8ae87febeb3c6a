/*
 * Holds list filter values. isNoConditions returns true when both ckxm and ddzt are null, empty or
 * whitespace, whatever sxfw holds.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

/** 用车退款订单列表：sxfw 筛选范围（B2G 1 个人 2 全部），ckxm 乘客、ddzt 状态为筛选条件。 */
public class RentCarRefundOrderListRequest extends BaseRequest {
    private String sxfw;
    private String ckxm;
    private String ddzt;

    /**
     * For example, ckxm " " with ddzt null returns true, while any non-blank ckxm makes the result
     * false.
     */
    public boolean isNoConditions() {
        return StringUtils.isBlank(ckxm) && StringUtils.isBlank(ddzt);
    }

    public void setSxfw(String sxfw) {
        this.sxfw = sxfw;
    }

    public String getCkxm() {
        return ckxm;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }
}
