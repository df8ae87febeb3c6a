/*
 * Carries the result of a duplicate booking check as three String fields with plain accessors. The
 * codes listed in the field comments are not checked here, so any text, or null, passes through
 * unchanged.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 查询重复用车订单返回
 */
public class QueryRepeatOrderResponse extends BaseResponse {
    private String sfcz;//	String 		是否重复 0 否1 是
    private String ddbh;//	String		重复订单号
    private String yclx;//	String		1:该订单请自行取消订单 2：该订单请电话联系旅游顾问处理3：该订单可直接发起改派4:订单已结算不可发起改派

    public String getSfcz() {
        return sfcz;
    }

    public void setSfcz(String sfcz) {
        this.sfcz = sfcz;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getYclx() {
        return yclx;
    }

    public void setYclx(String yclx) {
        this.yclx = yclx;
    }
}
