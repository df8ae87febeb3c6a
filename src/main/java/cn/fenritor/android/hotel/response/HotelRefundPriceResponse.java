/*
 * Holds a refund quote as three strings: the amount due back, the number of room-nights cancelled
 * and the fee. Nothing is computed here; each value is stored and returned exactly as set.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 退房应退金额（getHoteRefundPrice）
 */
public class HotelRefundPriceResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private String ytje;// 应退金额
    private String tjys;// 退订间夜数
    private String sxf;// 手续费

    public String getYtje() {
        return ytje;
    }

    public void setYtje(String ytje) {
        this.ytje = ytje;
    }

    public String getTjys() {
        return tjys;
    }

    public void setTjys(String tjys) {
        this.tjys = tjys;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

}
