/*
 * Same shape as the other product-list responses: one cpjh list of ProductInfo, returned by
 * reference from its getter.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.ProductInfo;
import java.util.ArrayList;

/**
 * 对比的线路
 */
public class GetTripProductContrastDetailResponse extends BaseResponse {
    private ArrayList<ProductInfo> cpjh;

    public ArrayList<ProductInfo> getCpjh() {
        return cpjh;
    }
}
