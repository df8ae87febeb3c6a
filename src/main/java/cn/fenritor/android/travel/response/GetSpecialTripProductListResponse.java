/*
 * Holds one product list, cpjh, behind a getter only. The stored list is returned itself and stays
 * null unless filled.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.ProductInfo;
import java.util.ArrayList;

public class GetSpecialTripProductListResponse extends BaseResponse {
    private ArrayList<ProductInfo> cpjh;

    public ArrayList<ProductInfo> getCpjh() {
        return cpjh;
    }
}
