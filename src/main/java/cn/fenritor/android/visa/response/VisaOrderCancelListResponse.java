/*
 * Read-only response: the tpxxjh list and the int zts have getters but no setters, so they are
 * filled only by reflective field access; an absent zts reads 0.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderListCancelInfos;
import java.util.List;

public class VisaOrderCancelListResponse extends BaseResponse {
    private List<VisaOrderListCancelInfos> tpxxjh;
    private int zts;

    public List<VisaOrderListCancelInfos> getTpxxjh() {
        return tpxxjh;
    }

    public int getZts() {
        return zts;
    }
}
