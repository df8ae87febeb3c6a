/*
 * One page of products in cpjh, with zts as the total. zts is an int that defaults to 0 if never
 * filled, unlike the string zts of the order-list responses.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.ProductInfo;
import java.util.ArrayList;

/**
 * 线路列表（分页，共 zts 条）
 */
public class GetTripProductListResponse extends BaseResponse {
    private ArrayList<ProductInfo> cpjh;
    private int zts;

    public ArrayList<ProductInfo> getCpjh() {
        return cpjh;
    }

    public int getZts() {
        return zts;
    }
}
