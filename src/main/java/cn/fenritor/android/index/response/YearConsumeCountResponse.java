package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.XFDX;

import java.util.ArrayList;

/**
 * yearConsumeCount (B2G home): the member's travel spending of year nd: xfze the total, ddzs the
 * number of orders, xfjh the spending by product.
 */
public class YearConsumeCountResponse extends BaseResponse {
    /**
     * nd and xfze are Strings. ddzs is an int and reads 0 when absent. xfjh may be null.
     */
    private String nd;
    private String xfze;
    private int ddzs;
    private ArrayList<XFDX> xfjh;

    public String getNd() {
        return nd;
    }

    public String getXfze() {
        return xfze;
    }

    public int getDdzs() {
        return ddzs;
    }

    public ArrayList<XFDX> getXfjh() {
        return xfjh;
    }
}
